/*
 * Maps a platform code to localized display text by exact value. Unix-family platforms use 0 to 5,
 * Netware uses 50, Windows editions use 100 to 112, and 254 stands for any platform. Any value
 * without a case returns an empty string rather than a resource text.
 */
package vrts.vxvm.util;

/**
 *  This class provides the PlatformType names for display.
 *
 */

public class PlatformType {
    
    public static final int UnknownPlatform =		      	0;
    public static final int Solaris =				1;
    public static final int HPUX =					2;
    public static final int Linux =					3;
    public static final int Unixware =				4;
    public static final int Irix =					5;
    /**
     * Netware has a constant but no case in toString, so its code returns an empty string.
     */
    public static final int Netware =					50;

    /**
     * Windows9x also has no case, and no constant uses 103, so both 100 and 103 return an empty
     * string.
     */
    public static final int Windows9x =			100;
    public static final int WindowsNT4Workstation =		101;
    public static final int WindowsNT4Server =		102;
    public static final int WinNETStdEdition_W2KBaseServer =	104;
    public static final int WinNETEntEdition_W2KAdvancedServer =105;
    public static final int WinNETDataCenter_W2KDataCenter =	106;
    public static final int WinNETEntEdition64 =		107;
    public static final int WinNETDataCenter64 =		108;
    public static final int WindowsSAK =				109;
    public static final int W2KPro_WinXP =				110;
    public static final int Windows2KSmallBusinessRest =	111;
    public static final int Windows2KDomainController = 	112;
    
    /**
     * Set far above every other code, so it cannot collide with the platform ranges.
     */
    public static final int AnyPlatform =			254;

/**
     *  Get the corresponding platform string.
     *  @param type a PlatformType integer
     *  @return the string name corresponding to the PlatformType integer.
     */
    public static String toString(int type) {
    
	// Most resource keys repeat the constant's name, but the two NT4 entries use the shorter keys
	// NT4WKST and NT4SERVER.
	switch (type) {
	
	    case UnknownPlatform: return VxVmLibCommon.resource.getText("UnknownPlatform"); 	
	    case Solaris: 		return VxVmLibCommon.resource.getText("Solaris");			 
	    case HPUX: 		return VxVmLibCommon.resource.getText("HPUX");
	    case Linux: 			return VxVmLibCommon.resource.getText("Linux");		
	    case Unixware: 		return VxVmLibCommon.resource.getText("Unixware");		
	    case Irix: 			return VxVmLibCommon.resource.getText("Irix"); 			
            	
	    /*NT Servers */					
	    case WindowsNT4Workstation: 	return VxVmLibCommon.resource.getText("NT4WKST");
	    case WindowsNT4Server: 	return VxVmLibCommon.resource.getText("NT4SERVER");
	    case WinNETStdEdition_W2KBaseServer: return VxVmLibCommon.resource.getText("WinNETStdEdition_W2KBaseServer");
	    case WinNETEntEdition_W2KAdvancedServer: return VxVmLibCommon.resource.getText("WinNETEntEdition_W2KAdvancedServer");
	    case WinNETDataCenter_W2KDataCenter: return VxVmLibCommon.resource.getText("WinNETDataCenter_W2KDataCenter");
	    case WinNETEntEdition64: return VxVmLibCommon.resource.getText("WinNETEntEdition64");
	    case WinNETDataCenter64: return VxVmLibCommon.resource.getText("WinNETDataCenter64");
	    	
	    case WindowsSAK: return VxVmLibCommon.resource.getText("WindowsSAK");
 	    case W2KPro_WinXP: return VxVmLibCommon.resource.getText("W2KPro_WinXP");
	    case Windows2KSmallBusinessRest: return VxVmLibCommon.resource.getText("Windows2KSmallBusinessRest");
	    case Windows2KDomainController: return VxVmLibCommon.resource.getText("Windows2KDomainController");


	    case AnyPlatform: 		return VxVmLibCommon.resource.getText("AnyPlatform"); 		
	    
	    // Unlike the other state mappers, this one has no default resource key; callers get "" for
	    // any unmatched code.
	    default: return "";
        }	
    }
}
