/*
 * Holds a virtual machine's name, its VmVolume and a VHD name, and returns them through getters.
 * The fields are package-private and not final, so code in this package can change them after
 * construction.
 */
package vrts.vxvm.util.objects2;

public class Virtual_Machine_object {
	    String Virtual_Machine_Name;
	    VmVolume Volume;
	    String VhdName;
	    public Virtual_Machine_object(String name, VmVolume v, String vhdname) {
	        Virtual_Machine_Name = name;
	        Volume = v;
	        VhdName = vhdname;
	    }
	    /**
	     * Returns the same instance, not a copy.
	     */
	    public Virtual_Machine_object get_virtual_machine() {
	        return this;
	    }
	    public String get_virtual_machine_name() {
	        return Virtual_Machine_Name;
	    }

	    public  String get_virtual_machine_vhdname() {
	        return VhdName;
	    }

	    public VmVolume get_virtual_machine_volume() {
	        return Volume;
	    }
	}
