package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's property type codes, as the callers pass them to
 * Property.setPropertyType.
 */
public interface PropertyTypeConstants {
    int TYPE_BOOL = 1;
    int TYPE_INT32 = 2;
    int TYPE_UINT32 = 3;
    int TYPE_INT64 = 4;
    int TYPE_UINT64 = 5;
    int TYPE_SIMPLE_STRING = 6;
    int TYPE_UNICODE_STRING = 7;
    int TYPE_BINARY = 8;
    int TYPE_GUID = 9;
    int TYPE_PROPERTY_SET = 10;
    int TYPE_OBJECT_ID = 11;
    int TYPE_I18N = 16;
    int TYPE_I18N_FORMATTED_STRING = 17;
    int TYPE_TIME_TICKS = 65541;
}
