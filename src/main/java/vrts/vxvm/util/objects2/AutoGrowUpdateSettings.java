package vrts.vxvm.util.objects2;

/**
 * This class contains the set and get methods for the AutoGrowUpdateSettings operation
 * @OB_REQUEST +MODIFIES ASSOCIATIONS ( GROUPING ATTR )
 */
public class AutoGrowUpdateSettings extends VmOperation {

	/**
	 * Constructor for AutoGrowUpdateSettings
	 *
	 */
	public AutoGrowUpdateSettings(VmObject obj) {
		// Shares both interface IDs with AutoGrowDisksCheck; only the second constructor number
		// separates the two.
		super(0, 0);

		final String OB_INTERFACE = "{8563097a-0530-4e22-43c9-96469d2b63bb}";
		this.setLegacyInterface(OB_INTERFACE);

		final String RBA_INTERFACE = "{2ebd58d8-ac2b-46ed-987d-9956314151bc}";
		this.setRbaInterface( RBA_INTERFACE );

		// set the object id
		this.setObject(obj);
	}

	/**
	 * Set volumeid
	 * @param value java.lang.String the volume id
	 */
	public final void setVolumeId(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "VolumeId", value );
	}

	/**
	 * Set growthsize
	 * @param value long growth size
	 */
	public final void setGrowthSize(long value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "GrowthSize", value );
	}

	/**
	 * Set autogrowupperlimit
	 * @param value long max size
	 */
	public final void setAutogrowUpperLimit(long value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "AutogrowUpperLimit", value );
	}

	/**
	 * Set disks
	 * @param value java.util.Vector of disk names.
	 */
	public final void setDisks(java.util.Vector value)
	throws vrts.ob.ci.utils.XError {
		// A null or empty vector goes through setEmptyVectorParameter instead of setParameter, so
		// an empty disk list is still sent under the "Disks" key.
		if( value == null || 0 == value.size()) {
			this.setEmptyVectorParameter( "Disks", value );
		} else {
			this.setParameter( "Disks", value );
		}
	}

	/**
	 * Set iserrornotificationenabled
	 * @param value boolean true if this notification option is enabled
	 */
	public final void setIserrornotificatonenabled(boolean value)
	throws vrts.ob.ci.utils.XError {
		// The key keeps the spelling "notificaton"; changing it to match the method name would
		// send a key under a different name.
		this.setParameter( "Iserrornotificatonenabled", value );
	}

	/**
	 * Set iswarningthresholdenabled
	 * @param value boolean true if the warning threshold is enabled
	 */
	public final void setIswarningthresholdenabled(boolean value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "Iswarningthresholdenabled", value );
	}

	/**
	 * Set iswarningnotificationenabled
	 * @param value boolean true if this notification option is enabled
	 */
	public final void setIswarningnotificationenabled(boolean value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "Iswarningnotificationenabled", value );
	}

	/**
	 * Set isautogrowcall
	 * @param value boolean true if this is an autogrow call
	 */
	public final void setIsautogrowcall(boolean value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "Isautogrowcall", value );
	}

	/**
	 * Set isgrowththresholdenabled
	 * @param value boolean true if the growth threshold is enabled
	 */
	public final void setIsgrowththresholdenabled(boolean value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "Isgrowththresholdenabled", value );
	}

	/**
	 * Set isgrowthnotificationenabled
	 * @param value boolean true if this notification option is enabled
	 */
	public final void setIsgrowthnotificatonenabled(boolean value)
	throws vrts.ob.ci.utils.XError {
		// Same spelling as the key for error notification, without the second "i".
		this.setParameter( "Isgrowthnotificatonenabled", value );
	}

	/**
	 * Set capmonrecepientaddress
	 * @param value java.lang.String capacity monitoring recipient address
	 */
	public final void setCapmonRecepientAddress(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
		// Null and "" are treated alike and both go through setNullStringParameter, so an empty
		// address is never sent as an ordinary string.
		if( value == null || 0 == value.length() ) {
			setNullStringParameter( "CapmonRecepientAddress", value );
		} else {
			setParameter( "CapmonRecepientAddress", value );
		}
	}

	/**
	 * Set recipientaddress
	 * @param value java.lang.String general recipient address
	 */
	public final void setRecepientAddress(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
		if( value == null || 0 == value.length() ) {
			setNullStringParameter( "RecepientAddress", value );
		} else {
			setParameter( "RecepientAddress", value );
		}
	}

	/**
	 * Set mirror_priority
	 * @param value java.lang.String Mirror priority
	 */
	public final void setMirror_priority(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
		// These four priority and want keys are lower case with underscores, unlike the other keys
		// in this class; keep them exactly as written.
		if( value == null || 0 == value.length() ) {
			setNullStringParameter( "mirror_priority", value );
		} else {
			setParameter( "mirror_priority", value );
		}
	}

	/**
	 * Set stripe_priority
	 * @param value java.lang.String stripe priority
	 */
	public final void setStripe_priority(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
		if( value == null || 0 == value.length() ) {
			setNullStringParameter( "stripe_priority", value );
		} else {
			setParameter( "stripe_priority", value );
		}
	}

	/**
	 * Set want_mirror
	 * @param value java.lang.String want mirror
	 */
	public final void setWant_mirror(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
		if( value == null || 0 == value.length() ) {
			setNullStringParameter( "want_mirror", value );
		} else {
			setParameter( "want_mirror", value );
		}
	}

	/**
	 * Set wantstripe
	 * @param value java.lang.String want stripe
	 */
	public final void setWant_stripe(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
		if( value == null || 0 == value.length() ) {
			setNullStringParameter( "want_stripe", value );
		} else {
			setParameter( "want_stripe", value );
		}
	}

	/**
	 * Set disabletrackalignment
	 * @param value boolean true if disabletrackalignment
	 */
	public final void setDisabletrackalignment(boolean value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "Disabletrackalignment", value );
	}


} // End AutoGrowUpdateSettings
