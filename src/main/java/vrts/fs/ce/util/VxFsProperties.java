/*
 * Holds string constants naming file system attributes. Each value is fixed upper-case text except
 * the name and type entries. FSYS_ATTR_NAME has the same text as the "Name" property that
 * SfCommonUtil.isNameUsed reads. The class holds no state and no methods.
 */
package vrts.fs.ce.util;

public class VxFsProperties {

	/**
	 * Same text as the property key read directly in SfCommonUtil, so both must stay in step.
	 */
	public static final String FSYS_ATTR_NAME = "Name";
	/**
	 * Lower and upper size bounds, as a pair with the next constant.
	 */
	public static final String FSYS_ATTR_MIN_SIZE = "MIN SIZE";
	public static final String FSYS_ATTR_MAX_SIZE = "MAX SIZE";
	/**
	 * The CAN entries are capability attributes, spelled with a space after CAN.
	 */
	public static final String FSYS_ATTR_CAN_DEFRAG = "CAN DEFRAG";
	public static final String FSYS_ATTR_CAN_CREATE = "CAN CREATE";
	public static final String FSYS_ATTR_CAN_REMOVE = "CAN REMOVE";
	public static final String FSYS_ATTR_CAN_CHECKFS = "CAN CHECKFS";
	public static final String FSYS_ATTR_REMOVABLE = "REMOVABLE";
	public static final String FSYS_ATTR_COMPRESSION = "COMPRESSION";
	public static final String FSYS_ATTR_READ_ONLY = "READ ONLY";
	public static final String FSYS_ATTR_QUICK_FORMAT = "QUICK FORMAT";
	public static final String FSYS_ATTR_SUPPORT_LABEL = "SUPPORT LABEL";
	public static final String FSYS_ATTR_LABEL_MAX_LENGTH = "LABEL MAX LENGTH";
	public static final String FSYS_ATTR_LABEL_ILLEGAL_CHARS = "LABEL ILLEGAL CHARS";
	public static final String FSYS_ATTR_ALLOCATION_UNIT_SIZE = "ALLOCATION UNIT SIZE";
	/**
	 * The three HIGH and three LOW THRESHOLD entries form matching sets: a level, a time and a
	 * wait.
	 */
	public static final String FSYS_ATTR_HIGH_THRESHOLD = "HIGH THRESHOLD";
	public static final String FSYS_ATTR_HIGH_THRESHOLD_TIME = "HIGH THRESHOLD TIME";
	public static final String FSYS_ATTR_HIGH_THRESHOLD_WAIT = "HIGH THRESHOLD WAIT";
	public static final String FSYS_ATTR_LOW_THRESHOLD = "LOW THRESHOLD";
	public static final String FSYS_ATTR_LOW_THRESHOLD_TIME = "LOW THRESHOLD TIME";
	public static final String FSYS_ATTR_LOW_THRESHOLD_WAIT = "LOW THRESHOLD WAIT";
	public static final String FSYS_ATTR_BLK_DEVICE = "BLK DEVICE";
	public static final String FSYS_ATTR_RAW_DEVICE = "RAW DEVICE";
	/**
	 * Unlike the others, this value is a lower-case phrase, and its exact text must be kept.
	 */
	public static final String FSYS_ATTR_TYPE = "type of file system";
	public static final String FSYS_ATTR_LABEL = "LABEL";
	public static final String FSYS_ATTR_CAPACITY = "CAPACITY";
	public static final String FSYS_ATTR_IS_MOUNTED = "IS MOUNTED";
	/**
	 * The value mixes a space and an underscore, and its exact spelling must be kept.
	 */
	public static final String FSYS_ATTR_IS_IN_FSTAB = "IS IN_FSTAB";
	public static final String FSYS_ATTR_IS_SPECIAL = "IS SPECIAL";
	public static final String FSYS_ATTR_FREE_SPACE = "FREE SPACE";
	/**
	 * Total and available allocation unit counts, paired with the allocation unit size above.
	 */
	public static final String FSYS_ATTR_TOTAL_ALLOC_UNITS = "TOTAL ALLOCATION UNITS";
	public static final String FSYS_ATTR_AVAILABLE_ALLOC_UNITS = "AVAILABLE ALLOCATION UNITS";
	public static final String FSYS_ATTR_MOUNT_POINT = "MOUNT POINT";
	public static final String FSYS_ATTR_UPDATE_FSTAB = "UPDATE FSTAB";
	public static final String FSYS_ATTR_OBJECT_ID = "OBJECT ID";
}
