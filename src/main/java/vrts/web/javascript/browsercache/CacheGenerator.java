/*
 * Collects, for each primary form component, which dependant components change and how for each
 * primary value, then turns it all into JavaScript text. A primary is first registered with its
 * dependant list through definePrimaryDependantCompMap, and the key it returns is what the add
 * methods take. Each add method wraps its values in a DependantData object and files it under the
 * primary value. getBrowserCache then takes a loaded base script and appends one compList line per
 * primary. For each primary value it also appends an array of data and state statements, a cache
 * entry pointing at that array, and an extra cache entry for each drop-down's options.
 */
package vrts.web.javascript.browsercache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import vrts.web.javascript.JSUtility;

/**
 * This class will generate the general script for the controlling a web-page
 * enabling disabling of components using data from
 * <p/>
 * 1. component info
 * 2. hash map
 */

public class CacheGenerator {

    /**
     * Registered primaries keyed by component name. Because this is a HashMap, the order of
     * primaries in the generated script is not fixed.
     */
    private HashMap m_primaryComp = new HashMap();

    /**
     * This API is supposed to defined the primary dependant component mapping.
     */
    public synchronized Object definePrimaryDependantCompMap(ComponentInfo primCompInfo, List list) {
        PrimaryComponent primaryComp = new PrimaryComponent(primCompInfo, list);
        // Keyed by name, so defining a second primary with the same name replaces the first, along
        // with every dependant entry already added to it.
        m_primaryComp.put(primCompInfo.getName(), primaryComp);

        // The name is returned as the key the add methods need. An add call with a key that was
        // never defined here throws UnDefinedComponentInfoException.
        return primCompInfo.getName();
    }

    /**
     * This API is used to associate toggle button data with primary component
     * on its behavior.
     */
    public synchronized void addDependantToggleButtonInfo(Object primKey, String primCompValue, ComponentInfo dependantCompInfo, Boolean data,
                                                          boolean stateForGivenPrimValue) throws UnDefinedComponentInfoException {
        // The Boolean becomes a checked statement and the flag a disabled statement. For example,
        // name C1 with true and false yields C1.checked = true; and C1.disabled = false;.
        ToggleButtonData compData = new ToggleButtonData(dependantCompInfo.getName(), data, stateForGivenPrimValue);
        checkAndAddDependantComp(primKey, primCompValue, dependantCompInfo, compData);
    }

    /**
     * This API is used to associate textField data with primary component
     * on its behavior.
     */
    public synchronized void addTextFieldInfo(Object primKey, String primCompValue, ComponentInfo dependantCompInfo, String str,
                                              boolean stateForGivenPrimValue) throws UnDefinedComponentInfoException {
        // The text becomes a value assignment. A true flag yields a disabled = true; statement for
        // this primary value.
        TextData compData = new TextData(dependantCompInfo.getName(), str, stateForGivenPrimValue);
        checkAndAddDependantComp(primKey, primCompValue, dependantCompInfo, compData);
    }

    /**
     * This API is used to associate Dropped down data with primary component
     * on its behavior.
     */
    public synchronized void addDependantSelectInfo(Object primKey, String primCompValue, ComponentInfo dependantCompInfo, List selectList,
                                                    boolean stateForGivenPrimValue) throws UnDefinedComponentInfoException {
        // The option list is kept as given. It is emitted later as a comma-joined cache entry of
        // its own rather than as a statement.
        SelectionData compData = new SelectionData(dependantCompInfo.getName(), selectList, stateForGivenPrimValue);
        checkAndAddDependantComp(primKey, primCompValue, dependantCompInfo, compData);
    }

    /**
     * Shared check for the three add methods: the primary must be registered and the dependant
     * must be in its list. List.contains uses equals, which ComponentInfo does not override, so
     * the caller must pass the very ComponentInfo instance given at definition. A new instance
     * with the same name is rejected.
     */
    private void checkAndAddDependantComp(Object primKey, String primCompValue, ComponentInfo dependantCompInfo,
                                           DependantData compData) throws UnDefinedComponentInfoException {
        PrimaryComponent comp = (PrimaryComponent) m_primaryComp.get(primKey);

        if (comp != null) {

            if (comp.contains(dependantCompInfo)) {
                // Entries are filed under the primary value, so several dependants, or the same
                // one twice, may share a value. Duplicates are all emitted, and the later
                // assignment wins in the script.
                comp.addDependantInfo(primCompValue, compData);
            } else {
                throw new UnDefinedComponentInfoException("ComponentInfo: DependantComponent " + dependantCompInfo.getName() + " " + "not defined while using api " +
                                                          "definePrimaryDependantCompMap");
            }
        } else {
            throw new UnDefinedComponentInfoException("ComponentInfo: PrimaryComponent " + primKey + " not defined while using api definePrimaryDependantCompMap");
        }
    }

    /**
     * This method generates JS for primary and dependent mapping
     * eg :
     * compList[vrts_a1] = "vrts_B1";
     * cache[vrts_a1_AAA] = vaaData;
     * cache[vrts_a1_AAA] = vaaData;
     * cache[vrts_a1_BBB] = vbbbData;
     * <p/>
     * and
     * <p/>
     * example of userData for select single
     * vaaData["vrts_b1"] = refill();
     * cache[vrts_a1_b1] = AAA, BBB;
     * <p/>
     * example of userData of checkbox
     * vaaData["vrts_b1"] = true;
     * <p/>
     * example of userData of textbox
     * vaaData["vrts_b1"] = AAA;
     *
     * @return java.lang.String
     */


    public String getBrowserCache() {
        // The base script is read through JSUtility's cache, so the resource is loaded once and
        // reused on later calls. All generated lines are appended after it.
        String content = JSUtility.getScript("/vrts/web/javascript/browsercache/basic_cache.jsc");

        StringBuffer buff = new StringBuffer(content);
        buff.append("\r\n");
        buff.append("\r\n");

        // Each primary contributes its compList line first, then its per-value arrays and cache
        // entries.
        Iterator it_primary = m_primaryComp.keySet().iterator();

        while (it_primary.hasNext()) {
            Object primaryKey = it_primary.next();
            PrimaryComponent primary = (PrimaryComponent) m_primaryComp.get(primaryKey);

            generateComponentListJS(primary, buff);
            buff.append("\r\n");

            HashMap primSecDataMap = primary.getPrimarySecondaryDataMap();
            generateCacheDataJS(primary.getName(), primSecDataMap, buff);

        } // while

        return buff.toString();
    }

    /**
     * The method is too generate cache data for every dependent component
     */
    private void generateCacheDataJS(String primaryCompName, HashMap primSecMap, StringBuffer buff) {

        // One block per primary value. The order follows HashMap iteration, not the order in which
        // values were added.
        Iterator it = primSecMap.keySet().iterator();

        while (it.hasNext()) {
            Object key = it.next();
            PrimarySecondaryDataMap secDataMap = (PrimarySecondaryDataMap) primSecMap.get(key);
            // The array name comes from the primary value alone; for example, the value First
            // gives vFirstData. The primary name is not part of it.
            String userDataVariableName = new StringBuffer().append("v").append(secDataMap.getPrimaryValue()).append("Data").toString();
            /**
             * var v<primvalue>Data = new Array();
             */
            buff.append("\r\n");
            // The array is declared before its entries are filled, and its cache entry is written
            // right after them. That way each cache key holds the array built just above, even if
            // a later block reuses the same variable name.
            buff.append(new StringBuffer().append("var ").append(userDataVariableName).append(" = new Array();").toString());
            /**
             * add dependant component data
             */
            List lDependantData = secDataMap.getDependantDataList();
            int i = 0;

            while (i < lDependantData.size()) {
                DependantData dependantData = (DependantData) lDependantData.get(i);
                // Dependants are emitted in the order their add calls were made for this value.
                fillDependantDataInfo(primaryCompName, secDataMap.getPrimaryValue(), dependantData, buff);
                i++;
            } // while

            /**
             * add specific data to cache:
             */
            /**
             *  cache["basic_machine[]"] = v0Data
             */
            buff.append("\r\n");
            // The key is the primary name, an underscore and the primary value. For D1 and First
            // this writes cache["D1_First"] = vFirstData;.
            buff.append(new StringBuffer().append("cache[\"").append(primaryCompName)
                                          .append("_")
                                          .append(secDataMap.getPrimaryValue())
                                          .append("\"] = ")
                                          .append(userDataVariableName)
                                          .append(";")
                                          .toString());
            buff.append("\r\n");
        }

    }

    /**
     * The method is to fill dependant data as required for the cache
     */
    private void fillDependantDataInfo(String primaryCompName, String primCompValue, DependantData dependantData, StringBuffer buff) {
        /**
         * Note :
         * v0Data = new Array();
         * v0Data["Datavrts_Group_ID[]"] =  checked = true;
         * v0Data["Statevrts_Group_ID[]"] = disabled = false;
         * v0Data["Dataformhazshare"] =  value  ;
         * cache["a1_0"] = v0Data;
         */
        String userDataVariableName = new StringBuffer().append("v").append(primCompValue).append("Data").toString();

        // Toggle and text data are single statements stored as quoted strings. Selection data
        // instead gets a refill call plus a second cache entry for its options.
        if (!(dependantData instanceof SelectionData)) {
            /**
             * Fills data associated with the mapping like
             * v0Data["Datavrts_Group_ID[]"] = checked = true;
             * v0Data["Dataformhazshare"] = value;
             */
            buff.append("\r\n");
            // Only String data is written. A dependant built with null data has getData return
            // null, so only its state line, if any, appears.
            Object data = dependantData.getData();

            if (data instanceof String) {
                // For text field T1 with First this writes vFirstData["DataT1"] = "T1.value =
                // \"First\";"; the escaped quotes come from TextData itself so the statement fits
                // inside this string literal.
                buff.append(new StringBuffer().append(userDataVariableName)
                                              .append("[\"")
                                              .append("Data")
                                              .append(dependantData.getName())
                                              .append("\"] = \"")
                                              .toString());
                buff.append(new StringBuffer().append((String) data).append("\";").toString());
            }

            // State lines go into the same array with a State prefix in the key, e.g.
            // vFirstData["StateC1"] = "C1.disabled = false;";.
            String disableState = dependantData.getDisableState();

            /**
             * Fills data associated with disable state like :
             * v0Data["Statevrts_Group_ID[]"] =       disabled = false;
             */

            if (disableState != null) {
                buff.append("\r\n");
                buff.append(new StringBuffer().append(userDataVariableName)
                                              .append("[\"")
                                              .append("State")
                                              .append(dependantData.getName())
                                              .append("\"] = \"")
                                              .toString());
                buff.append(new StringBuffer().append(disableState).append("\";").toString());
            }

        } else {
            /**
             * If the Dependant component type is of Selection :
             * it is associated with the seperate cache which will tell about what are the items are there
             * eg : 
             * v0Data["Datavrts_b1"] = refill(form, "vrts_a1_0_vrts_b1");
             * cache[a1_0_b1] = AAA,BBB;
             **/
            buff.append("\r\n");
            Object data = dependantData.getData();

            // Data that is not a List is skipped here, but the state line below is still written.
            if (data instanceof List) {
                String map = primaryCompName;
                // key of the item cache: <primary name>_<primary value>_<dependant name>
                map = map + "_" + primCompValue + "_" + dependantData.getName();
                // Backslash-quote pairs keep the refill argument quoted inside the outer string,
                // e.g. vSecondData["DataD2"] = "refill(form,\"D1_Second_D2\");";.
                buff.append(new StringBuffer().append(userDataVariableName).append("[\"").append("Data").append(dependantData.getName()).append("\"] = \"").toString());
                buff.append(new StringBuffer().append("refill(form,\\\"").append(map).append("\\\");\";").toString());

                buff.append("\r\n");
                // The options go into their own cache entry under the same key the refill call
                // names, e.g. cache["D1_Second_D2"] = "Nine,Ten,Eleven";. An empty list gives an
                // empty string.
                buff.append(new StringBuffer().append("cache[\"").append(map).append("\"] = \"").toString());

                int i = 0;

                while (i < ((List) data).size()) {
                    Object obj = ((List) data).get(i);

                    // A comma goes before every item but the first. Each item is written through
                    // toString as is, without quotes.
                    if (i != 0) {
                        buff.append(",");
                    }

                    buff.append(obj.toString());
                    i++;
                }

                buff.append("\";");
            }  //if

            /**
             * Fills data associated with disable state like :
             * v0Data["Statevrts_Group_ID[]"] =       disabled = false;
             */

            String disableState = dependantData.getDisableState();

            // Same State entry as for other dependants. addDependantSelectInfo uses the
            // constructor that always sets the flag, so this line is written for those entries.
            if (disableState != null) {
                buff.append("\r\n");
                buff.append(new StringBuffer().append(userDataVariableName)
                                              .append("[\"")
                                              .append("State")
                                              .append(dependantData.getName())
                                              .append("\"] = \"")
                                              .toString());
                buff.append(new StringBuffer().append(disableState).append("\";").toString());
            }

        } // if
    }

    /**
     * This method generates script for component list
     * compList[vrts_a1] = "BBB,CCC";
     */
    private void generateComponentListJS(PrimaryComponent primComp, StringBuffer buff) {
        // Built in a separate buffer so that nothing reaches the output when the dependant list is
        // null or empty. For example, dependants C1 and S1 of D1 give compList["D1"] = "C1,S1";.
        StringBuffer temp = new StringBuffer();
        temp.append(new StringBuffer().append("compList").append("[\"").append(primComp.getName())
                                      .append("\"] = ").toString());

        List depComp = primComp.getDependantCompList();

        if (depComp == null) {
            return;
        }

        // The opening quote serves as the first separator and is then switched to a comma, so the
        // names join without a leading comma.
        String seperator = "\"";
        int i = 0;

        for (i = 0; i < depComp.size(); i++) {
            ComponentInfo compInfo = (ComponentInfo) depComp.get(i);
            temp.append(seperator);
            temp.append(compInfo.getName());

            if (i == 0) {
                seperator = ",";
            }
        }

        // i stays zero only when the list was empty, and then no line is emitted at all.
        if (i != 0) {
            temp.append("\";");
            buff.append(temp);
        }
    }

    /**
     * Demonstration: a select primary D1 with six dependants gets settings for the values First
     * and Second, and the generated script is printed to standard output.
     */
    public static void main(String[] args) {

        try {
            CacheGenerator generator = new CacheGenerator();
            ComponentInfo compInfo = new ComponentInfo("D1", CacheConstants.SELECT_SINGLE_TYPE);

            ArrayList list = new ArrayList();

            ComponentInfo checkBoxComp1 = new ComponentInfo("C1", CacheConstants.CHECKBOX_TYPE);
            list.add(checkBoxComp1);

            ComponentInfo textField1 = new ComponentInfo("S1", CacheConstants.TEXT_TYPE);
            list.add(textField1);

            ComponentInfo radioButtonComp1 = new ComponentInfo("R1[0]", CacheConstants.CHECKBOX_TYPE);
            list.add(radioButtonComp1);

            ComponentInfo radioButtonComp2 = new ComponentInfo("R1[1]", CacheConstants.CHECKBOX_TYPE);
            list.add(radioButtonComp2);

            ComponentInfo t1 = new ComponentInfo("T1", CacheConstants.TEXT_TYPE);
            list.add(t1);

            ComponentInfo drop2 = new ComponentInfo("D2", CacheConstants.SELECT_SINGLE_TYPE);
            list.add(drop2);

            // The returned key, D1, is what every later add call must pass.
            Object prim = generator.definePrimaryDependantCompMap(compInfo, list);
            generator.addDependantToggleButtonInfo(prim, "First", checkBoxComp1, new Boolean(true),
                                                   false);
            generator.addDependantToggleButtonInfo(prim, "Second", checkBoxComp1,
                                                   new Boolean(false), true);

            ArrayList dropValueInfo1 = new ArrayList();
            dropValueInfo1.add("Sixth");
            dropValueInfo1.add("Seventh");
            dropValueInfo1.add("Eight");

            ArrayList dropValueInfo2 = new ArrayList();
            dropValueInfo2.add("Nine");
            dropValueInfo2.add("Ten");
            dropValueInfo2.add("Eleven");

            // D2 gets a different option list for each value. These are emitted as two refill
            // entries with cache keys D1_First_D2 and D1_Second_D2.
            generator.addDependantSelectInfo(prim, "First", drop2, dropValueInfo1, false);
            generator.addDependantSelectInfo(prim, "Second", drop2, dropValueInfo2, false);

            generator.addTextFieldInfo(prim, "First", t1, "First", false);
            generator.addTextFieldInfo(prim, "Second", t1, "Second", true);

            generator.addTextFieldInfo(prim, "First", textField1, "First", false);
            generator.addTextFieldInfo(prim, "Second", textField1, "Second", true);

            // R1[0] and R1[1] get opposite checked values for each primary value: R1[0] is checked
            // for First, and R1[1] for Second.
            generator.addDependantToggleButtonInfo(prim, "First", radioButtonComp1, new Boolean(true), false);
            generator.addDependantToggleButtonInfo(prim, "Second", radioButtonComp1, new Boolean(false), false);

            generator.addDependantToggleButtonInfo(prim, "First", radioButtonComp2, new Boolean(false), false);
            generator.addDependantToggleButtonInfo(prim, "Second", radioButtonComp2, new Boolean(true), false);

            String str = generator.getBrowserCache();

            System.out.println(str);
        } catch (Exception ex) {
            // Any undefined-component or invalid-type exception raised during setup ends the demo
            // with a stack trace.
            ex.printStackTrace();
        }
    }
}
