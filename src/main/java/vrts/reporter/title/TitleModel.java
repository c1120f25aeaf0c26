package vrts.reporter.title;

import java.awt.Color;
import java.awt.Font;
import java.util.Observer;

import vrts.reporter.type.GridGeometry;

/**
 * Title model interface class. The observer methods provide the 
 * view with a way to register its listeners. 
 */
public interface TitleModel {

	/**
	 * Given a row index and a generic object, the object is 
	 * associated with that row. 
	 * @param p0 - The index of the row in which you want to set
	 * the object.
	 * @param p1 - Generic object that you want to set.
	 */
	public void setText(int p0, Object p1);
	
	/**
	 * Given a row index, it returns a generic object. To get the text
	 * from the object you must cast it.
	 * @param p0 - The index of the row in which you want to get
	 * the object.
	 */
	public Object getText(int p0);
	
	/**
	 * Number of title rows held by the model.
	 */
	public int getRowCount();
	
	/** 
	 * Setting font in a specific row that the model will be using.
	 * @param p0 - index of row that you want to set font
	 * @param p1 - font that you are setting in that row.
	 */
	public void setFont(int p0, Font p1);
	
	
	/**
	 * Given a row index, it returns the font for that row.
	 * @param p0  Index of the row you are navigating to.
	 * 
	 */
	public Font getFont(int p0);
	
	/** 
	 * Setting color in a specific row that the model will be using.
	 * @param p0 - index of row that you want to set color
	 * @param p1 - color that you are setting in that row.
	 */
	public void setColor(int p0, Color p1);
	
	
	/**
	 * Given a row index, it returns the color for that row.
	 * @param p0  Index of the row you are navigating to.
	 * 
	 */
	public Color getColor(int p0);
	
	/**
	 * Sets the background color of the title model.
	 * @param p0 Color of the background of the title.
	 */
	public void setBackground(Color p0);
	
	/**
	 * Gets the background color of the title model.
	 * @return background color of title.
	 */
	public Color getBackground();
	
	/**
	 * Sets the foreground color of the title.
	 * @param p0 Color of foreground of the title.
	 */
	public void setForeground(Color p0);
	
	
	/**
	 * Gets the foreground color of the title.
	 * @return foreground color of title.
	 */
	public Color getForeground();
	
	/**
	 * Define the grid geometry of the title model.
	 * @param p0 - gridGeometry defines the 
	 * positioning of things on the grid.
	 */
	public void setGridGeometry(GridGeometry p0);

	/**
	 * Get the grid geometry associated with the title model. 
	 * @return GridGeometry for this instance.
	 */
	public GridGeometry getGridGeometry();
	
	/**
	 * Model needs to be able to give notifications to views that 
	 * title has changed.
	 * @param p0 - who you want to keep watching the model.
	 */
	public void addObserver(Observer p0);
	
	/**
	 * Removes an observer that is 
	 * watching the model.
	 * @param p0  Observer of the model.
	 */
	public void deleteObserver(Observer p0);
	
}
