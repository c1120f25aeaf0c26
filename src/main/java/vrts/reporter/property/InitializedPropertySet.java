/*
 * Extends the restricted set with an initialize step for nested sets built by tryAutoCreate.
 * Whether it runs depends on per-key INITIALIZED and UNINITIALIZED flags or on this set's
 * autoInitialize setting, which the new set inherits.
 */
package vrts.reporter.property;

public abstract class InitializedPropertySet extends RestrictedPropertySet {
	public static final int INITIALIZED = 16;

	public static final int UNINITIALIZED = 32;

	private boolean m_AutoInitialize = false;

	protected Object tryAutoCreate(String key, Class constraint)
			throws Throwable {
		Object retVal = super.tryAutoCreate(key, constraint);
		if (retVal != null && retVal instanceof InitializedPropertySet) {
			InitializedPropertySet newSet = ((InitializedPropertySet) retVal);
			newSet.setAutoInitialize(getAutoInitialize());
			boolean uninitialized = super.getRestrictions(key).checkFlag(
					UNINITIALIZED);
			boolean initialized = super.getRestrictions(key).checkFlag(
					INITIALIZED);
			// UNINITIALIZED alone suppresses initialization, and INITIALIZED (alone or together
			// with UNINITIALIZED) forces it. With neither flag, the parent's autoInitialize
			// decides; e.g. no flags and autoInitialize false leave the set uninitialized.
			boolean needsInit = uninitialized ? !initialized ? false : true
					: initialized ? true : getAutoInitialize();
			if (needsInit)
				newSet.initialize();
		}
		return retVal;
	}

	public boolean getAutoInitialize() {
		return m_AutoInitialize;
	}

	public void setAutoInitialize(boolean autoInitialize) {
		m_AutoInitialize = autoInitialize;
		return;
	}

	public Object clone() {
		InitializedPropertySet clonedSet = (InitializedPropertySet) super
				.clone();
		clonedSet.setAutoInitialize(getAutoInitialize());
		return clonedSet;
	}

	protected abstract void initialize();
}
