/*
 * A client extension that adds print menu handling and a view customizer. The constructor first
 * checks whether the ThemeManager class can be loaded, and only then creates one
 * PrintMenuCustomizer that serves both roles. When the check fails, both fields stay null and both
 * getters return null.
 */
package vrts.printController.extension;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.MultiSelectView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;

public class PrintControllerExtension extends ClientExtensionAdapter
{
	//---------------------------------------------------------------------	
	IMenuCustomizer mPrintMenu = null;
	ICustomize mViewCustomizer = null;

	//---------------------------------------------------------------------	
	public PrintControllerExtension()
	{
		// This check will make sure the PrintControllerExtension will only be installed
		// if the installed version of ObGUI supports Theme Management.
		if (obguiSupportsThemeManagement())
		{
			mPrintMenu = new PrintMenuCustomizer();
		    // One instance is cast to ICustomize so that the menu and the view share the same
		    // customizer object.
		    mViewCustomizer = (ICustomize)mPrintMenu;
		}
	}
	//---------------------------------------------------------------------	
	public void init(Environment env)
	{
		//-- any initialization code goes here!
	}
	//---------------------------------------------------------------------	
	public String getId()
	{
        return "Print Controller Extension";
	}
	//---------------------------------------------------------------------	
	public IMenuCustomizer getMenuHandler(IData data)
	{
		// The data argument is ignored, and every object gets the same menu customizer.
		return mPrintMenu;
	}
	//---------------------------------------------------------------------	
	public ICustomize getViewCustomizerHandler(IView view)
	{
		// Only MultiSelectView views receive the customizer; all other views get null.
		if (view instanceof MultiSelectView)
		{
			//-- return the ViewCustomizer
			return mViewCustomizer;
		}
		else
		{
			return null;
		
		}
	}
	//---------------------------------------------------------------------	
	private boolean obguiSupportsThemeManagement()
	{
		boolean returnVal;
	    try 
	    {
	        // Only ClassNotFoundException is caught, so any other loading or linkage error thrown
	        // here propagates out of the constructor.
	        Class.forName("vrts.ob.gui.themes.ThemeManager");
	        returnVal = true;
	    }
	    catch(ClassNotFoundException e) 
	    {                    
			String msg = PrintControllerResource.getString("msg.PrintCompatibility");
			String title = PrintControllerResource.getString("title.PrintCompatibility");
			// The compatibility notice is shown once for each extension that is constructed
			// without theme support.
			JOptionPane.showMessageDialog( Environment.getParentFrame(), 
										   msg,
										   title,
										   JOptionPane.INFORMATION_MESSAGE);
	        returnVal = false;
	    }
	    return returnVal;
	}	
	//---------------------------------------------------------------------	
}
