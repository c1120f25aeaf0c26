/*
 * Converts sizes between base units and KB, MB, GB or a percentage of a total, and fills a text
 * field and unit combo box from a size. Units are matched with equals against localized resource
 * texts, so callers must pass these same constants. loadSize uses scaleSize with rounding off to
 * pick the display unit.
 */
package vrts.vxvm.ce.gui.schedule;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import vrts.vxvm.ce.VxVmCommon;

public class ScaleConversions {
    public static final String KB = VxVmCommon.resource.getText("UNIT_KB_ID");
    public static final String MB = VxVmCommon.resource.getText("UNIT_MB_ID");
    public static final String GB = VxVmCommon.resource.getText("UNIT_GB_ID");
    public static final String PERCENT = VxVmCommon.resource.getText("PERCENT");

    /**
     * Binary multipliers: kb is 1024, mb 1048576 and gb 1073741824.
     */
    public final static long kb = 1024L;
    public final static long mb = kb * kb;
    public final static long gb = mb * kb;


    public static long unscaleSize(long size, String units){
        // With a total of 0, any percentage converts to 0.
        return unscaleSize(size, units, 0);
    }
    
    /**
     * Multiplies a unit count back to base units, e.g. 3 MB gives 3145728. PERCENT rounds half up:
     * 25 percent of 10 is 2.5, truncated to 2, then raised to 3. An unknown unit returns size
     * unchanged, and products past Long.MAX_VALUE wrap without error.
     */
    public static long unscaleSize(long size, String units, long total){
        long result = size;
        if(units.equals(KB)){
            result = size * kb;
        }else if(units.equals(MB)){
            result = size * mb;
        }else if(units.equals(GB)){
            result = size * gb;
        }else if(units.equals(PERCENT)){
            double emp = ((double)size * (double)total)/100D;
            result = (new Double(emp)).longValue();
            if((emp - (double)result) >= 0.5){
                result++;
            }
        }
        return result;
    }

    public static long scaleSize(long size, String units){
        // A total of 1 makes PERCENT yield size times 100.
        return scaleSize(size, units, 1);
    }
    
    public static long scaleSize(long size, String units, long total){
        return scaleSize(size, units, total, true);
    }
    
    /**
     * Divides in double precision and truncates toward zero; with roundUp a fraction of 0.5 or
     * more adds one, e.g. 1536 in KB is 1.5, giving 2, or 1 with roundUp false. PERCENT divides by
     * total in floating point, so a total of 0 does not throw.
     */
    public static long scaleSize(long size, String units, long total, boolean roundUp){
        double emp = size;
        if(units.equals(KB)){
            emp = (double)size / (double)kb;
        }else if(units.equals(MB)){
            emp = (double)size / (double)mb;
        }else if(units.equals(GB)){
            emp = (double)size / (double)gb;
        }else if(units.equals(PERCENT)){
            emp = (emp * 100)/(double)total;
        }
        long result = (new Double(emp)).longValue();
        if(roundUp){
            if((emp - (double)result) >= 0.5 )
                result++;
        }
        return result;
    }
    
    public static void loadSize(long num, JTextField textField, JComboBox sizeBox){
        loadSize(num, textField, sizeBox, null);
    }
    
    /**
     * Shows num in the largest unit present whose truncated value is nonzero: for 1572864, GB
     * gives 0 and MB gives 1, so MB is selected and 1 shown, dropping the half megabyte. A default
     * is used only when num is 0 and the box holds that unit.
     */
    public static void loadSize(long num, JTextField textField, JComboBox sizeBox, String def){
        long unscaled = 0;
        String currentSelection = null;
        boolean hasKB = false;
        boolean hasMB = false;
        boolean hasGB = false;
        
        //find out which elements the user box has 
        for(int i = 0; i < sizeBox.getItemCount(); i++){
            // The cast requires every combo item to be a String.
            String item = (String)sizeBox.getItemAt(i);
            if(item.equals(KB)){
                hasKB = true;
            }else if(item.equals(MB)){
                hasMB = true;
            }else if(item.equals(GB)){
                hasGB = true;
            }
        }
        
        //if the default is specified use it
        if(num==0 && def !=null){
            if(hasKB && def.equals(KB)){
                currentSelection = KB;
            }else if(hasMB && def.equals(MB)){
                currentSelection = MB;
            }else if(hasGB && def.equals(GB)){
                currentSelection = GB;
            }
            unscaled=0;
        }
        //find the largest size possible since we have no default
        if(currentSelection == null){
            if(hasGB){
                unscaled = scaleSize(num, GB, 0, false);
                currentSelection = GB;
            }
            // A later unit is tried only while the value so far is 0, so for num 0 with no usable
            // default the smallest unit present is selected, showing 0.
            if(hasMB && unscaled <= 0){
                unscaled = scaleSize(num, MB, 0, false);
                currentSelection = MB;
            }
            if(hasKB && unscaled <= 0){
                unscaled = scaleSize(num, KB, 0, false);
                currentSelection = KB;
            }
        }
        // Without a KB, MB or GB entry no unit is chosen and the field shows 0 regardless of num.
        if(currentSelection == null){
            textField.setText(String.valueOf(0));
        }else{
            sizeBox.setSelectedItem(currentSelection);
            textField.setText(String.valueOf(unscaled));
        }
    }
}
