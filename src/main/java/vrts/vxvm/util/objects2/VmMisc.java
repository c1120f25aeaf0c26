/*
 * Wraps a vrts_vxvm_misc data-model object that holds version numbers and strings, block and raw
 * paths, flags and counts whose names start with lic_, a task throttling limit, the product
 * version and a host tag. Each getter reads one named property and falls back to a default when it
 * is absent, mostly 0, false or an empty string. The class also hands out destroy, diskadd,
 * diskencap, setopts and diskcheck operation objects bound to this instance.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;

public class VmMisc extends VmMiscAbs {
    /**
     * This is the prefix that isDMPSA looks for at the start of sfw_product_version. The field is
     * public and not final, so reassigning it changes that test for every instance.
     */
    public static String DMPSA_PRODUCT = "Dynamic Multi-Pathing";

    public VmMisc(IData iData) throws InvalidTypeException {
	super(iData);
	if(!iData.isA("vrts_vxvm_misc"))
	    throw new InvalidTypeException();
    }

    public final String toString() {
	return getName();
    }

    public final String getName() {
	return super.getName();
    }
    
    /**
     * Returns the value's string form, or an empty string when VMPROV_VERSION is absent.
     * blockpath, rawpath, vxvm_version, sfw_product_version and hosttag are read the same way.
     */
    public final String getVmprov_version() {
	String ret ="";
	Property prop = data.getProperty("VMPROV_VERSION");
	if(prop != null)
	    ret = prop.getValue().toString();
	return ret;
    }


    /**
     * VOLD_VERSION must hold an Int32, and 0 is returned when it is absent. blocksize,
     * vold_dgvers_maxsupp, vold_dgvers_minsupp and max_task_throttling are also read as Int32,
     * whereas lic_num_dg, lic_num_disks and lic_num_mirrors are read as Uint32.
     */
    public final int getVold_version() {
	int ret = 0;
	Property prop = data.getProperty("VOLD_VERSION");
	if(prop != null) 
	    ret = ((Int32)prop.getValue()).intValue();
	return ret;
    }


    public final int getVol_kernel_version() {
	int ret = 0;
	Property prop = data.getProperty("VOL_KERNEL_VERSION");
	if(prop != null) 
	    ret = ((Int32)prop.getValue()).intValue();
	return ret;
    }


    public final String getBlockpath() {
	String ret = "";
	Property prop = data.getProperty("blockpath");
	if(prop != null)
	    ret = prop.getValue().toString();
	return ret;
    }


    public final int getBlocksize() {
	int ret = 0;
	Property prop = data.getProperty("blocksize");
	if(prop != null) 
	    ret = ((Int32)prop.getValue()).intValue();
	return ret;
    }


    /**
     * This is the only boolean getter here that defaults to true: with no layered_prohibition
     * property it reports true, while every other boolean getter in this class defaults to false.
     */
    public final boolean getLayered_prohibition() {
	boolean ret = true;
	Property prop = data.getProperty("layered_prohibition");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }


    /**
     * Each lic_ property must be a Bool when present; any other type makes the cast throw
     * ClassCastException.
     */
    public final boolean getLic_concat() {
	boolean ret = false;
	Property prop = data.getProperty("lic_concat");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_cvm_full() {
	boolean ret = false;
	Property prop = data.getProperty("lic_cvm_full");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_cvm_lite() {
	boolean ret = false;
	Property prop = data.getProperty("lic_cvm_lite");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_dg_sj() {
	boolean ret = false;
	Property prop = data.getProperty("lic_dg_sj");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_fmr() {
	boolean ret = false;
	Property prop = data.getProperty("lic_fmr");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_mirror() {
	boolean ret = false;
	Property prop = data.getProperty("lic_mirror");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    /**
     * Returns a Uint32 count as int, or 0 when lic_num_dg is absent.
     */
    public final int getLic_num_dg() {
	int ret = 0;
	Property prop = data.getProperty("lic_num_dg");
	if(prop != null) 
	    ret = ((Uint32)prop.getValue()).intValue();
	return ret;
    }

    public final int getLic_num_disks() {
	int ret = 0;
	Property prop = data.getProperty("lic_num_disks");
	if(prop != null) 
	    ret = ((Uint32)prop.getValue()).intValue();
	return ret;
    }

    public final int getLic_num_mirrors() {
	int ret = 0;
	Property prop = data.getProperty("lic_num_mirrors");
	if(prop != null) 
	    ret = ((Uint32)prop.getValue()).intValue();
	return ret;
    }

    public final boolean getLic_orm() {
	boolean ret = false;
	Property prop = data.getProperty("lic_orm");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_raid5() {
	boolean ret = false;
	Property prop = data.getProperty("lic_raid5");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_relayout() {
	boolean ret = false;
	Property prop = data.getProperty("lic_relayout");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_span() {
	boolean ret = false;
	Property prop = data.getProperty("lic_span");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_srvm() {
	boolean ret = false;
	Property prop = data.getProperty("lic_srvm");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_stripe() {
	boolean ret = false;
	Property prop = data.getProperty("lic_stripe");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_tf() {
	boolean ret = false;
	Property prop = data.getProperty("lic_tf");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_vm_full() {
	boolean ret = false;
	Property prop = data.getProperty("lic_vm_full");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getLic_root_mirror() {
	boolean ret = false;
	Property prop = data.getProperty("lic_root_mirror");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }
    
    public final boolean getLic_vm_edition() {
	boolean ret = false;
	Property prop = data.getProperty("lic_vm_edition");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final boolean getPolicy_provider() {
	boolean ret = false;
	Property prop = data.getProperty("policy_provider");
	if(prop != null) 
	    ret = ((Bool)prop.getValue()).booleanValue();
	return ret;
    }

    public final String getRawpath() {
	String ret = "";
	Property prop = data.getProperty("rawpath");
	if(prop != null)
	    ret = prop.getValue().toString();
	return ret;
    }

    public final int getVold_dgvers_maxsupp() {
	int ret = 0;
	Property prop = data.getProperty("vold_dgvers_maxsupp");
	if(prop != null) 
	    ret = ((Int32)prop.getValue()).intValue();
	return ret;
    }

    public final int getVold_dgvers_minsupp() {
	int ret = 0;
	Property prop = data.getProperty("vold_dgvers_minsupp");
	if(prop != null) 
	    ret = ((Int32)prop.getValue()).intValue();
	return ret;
    }

    /**
     * Falls back to 3000 when max_task_throttling is absent, the only non-zero numeric default in
     * this class; a property holding 500, for example, returns 500.
     */
    public final int getMaxTtaskThrottling() {
	int ret = 3000;
	Property prop = data.getProperty("max_task_throttling");
	if (prop != null) {
	    ret = ((Int32)prop.getValue()).intValue();
	}

	return ret;
    }

    public final String getVxvm_version() {
	String ret ="";
	Property prop = data.getProperty("vxvm_version");
	if(prop != null)
	    ret = prop.getValue().toString();
	return ret;
    }
	
    public final String getProductVersion() {
	String ret ="";
	Property prop = data.getProperty("sfw_product_version");
	if(prop != null)
	    ret = prop.getValue().toString();
	return ret;
    }
    
    /**
     * Tests the same property that getProductVersion reads and returns true only when its text
     * starts with DMPSA_PRODUCT. A value with that text followed by a version gives true, while an
     * absent property, or a value where the text appears later, gives false.
     */
    public final boolean isDMPSA() { 
	boolean isDMPSA = false;
	Property prop = data.getProperty("sfw_product_version");
	if(prop != null) {
	    if( prop.getValue().toString().startsWith(DMPSA_PRODUCT))
		isDMPSA = true;
	}
	return isDMPSA;
    }
    
    public final boolean getDmp_enabled() {
	boolean ret = false;
	Property prop = data.getProperty("dmp_enabled");
	if (prop != null) {
	    ret = ((Bool)prop.getValue()).booleanValue();
	}
	return ret;
    }

    public final boolean isCacheDriverInstalled() {
        boolean ret = false;
        Property prop = data.getProperty("CacheDriverInstalled");
        if(prop != null) 
            ret = ((Bool)prop.getValue()).booleanValue();
        return ret;
    }
    
    /**
     * Each of these factory methods creates a new operation object bound to this instance on every
     * call; nothing is cached.
     */
    public final VmMiscDestroy destroyOp() {
	return new VmMiscDestroy(this); 
    }

    public final VmMiscDiskadd diskaddOp() {
	return new VmMiscDiskadd(this);
    }

    public final VmMiscDiskencap diskencapOp() {
	return new VmMiscDiskencap(this);
    }

    public final VmMiscSetopts setoptsOp() {
	return new VmMiscSetopts(this);
    }

    public final VmMiscDiskcheck diskcheckOp() {
	return new VmMiscDiskcheck(this);
    }
    
    /**
     * Returns the hosttag property's text, or an empty string when it is absent.
     */
    public final String HostSiteName() {
	String ret ="";
	Property prop = data.getProperty("hosttag");
	if(prop != null)
	    ret = prop.getValue().toString();
	return ret;
    } 

};
