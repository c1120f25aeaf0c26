/*
 * Supplies the English translations for file-system and volume-manager UI labels as a Java
 * ListResourceBundle. Each key maps to itself except the subdisk entry, and the bundle machinery
 * reads the pairs through getContents.
 */
package vrts.fs.ce.resource;

import java.util.ListResourceBundle;

public class FSLocalizedResource extends ListResourceBundle {

    /**
     * Each row is a key/value pair, key first. Keys must match the lookup text exactly, including
     * case, spaces and trailing colons or dots.
     */
    static final Object contents[][] = {
	    {"File System Extension","File System Extension"},
	    {"Default", "Default" },
            {"None", "None"},
	{"FS_Extension", "FS_Extension" },
	{"Disk", "Disk" },
	{"Volume", "Volume" },
	{"Plex", "Plex" },
	{"Disk Group", "Disk Group" },
	    {"Subdisk", "Subdsk" },
	{"VxVm", "VxVm" },
	{"FS", "FS" },


		 {"Disk Group Name:", "Disk Group Name:" }, 
		 {"Volume Name:","Volume Name:"},
		 {"Comment:", "Comment:"},
		 {"Size:", "Size:"},
		 {"Browse..", "Browse.." },
		 {"Maxsize", "Maxsize" },
		 {"Enable Logging", "Enable Logging" },
		 {"Initialize Zero", "Initialize Zero" },
	 {"No Layered Volumes", "No Layered Volumes" },
	 {"Mirrored", "Mirrored" }, 
	 {"Concatenated", "Concatenated" },
	 {"Striped", "Striped"}, 
	 {"RAID-5", "RAID-5" },
	 {"Concatenated Pro", "Concatenated Pro" },
	 {"Striped Pro", "Striped Pro" },
	 {"Number of Columns:",  "Number of Columns:" },
	 {"Stripe Unit Size:",  "Stripe Unit Size:" },
	 {"Total Number of Mirrors:", "Total Number of Mirrors:" },
	 {"Assign Disks...", "Assign Disks..." },
	 {"Select Disks", "Select Disks" }
    };

    /**
     * Returns the shared static array itself, which ListResourceBundle loads into its lookup
     * table.
     */
    @Override
    public
	Object[][] getContents() {
	return contents;
    }
}
