package vrts.vxvm.util.objects2;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * The statistics requests of the graph (header, then a range of points) and of online monitoring,
 * answered from the sample host's statistics samples.
 */
public class StatisticsRequestTest {

    @Test
    public void graphAndOnlineRequestsAreAnsweredFromTheSamples() throws Exception {
        // The path is relative to the working directory, not the classpath.
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        VmStat stat = VmObjectFactory.getStatObject(system);
        VmObject vol1 = new VmObject(db.getObject(new VxObjID("vol1")));

        // average read time per block: each sample's read time over its read blocks
        VmStatReqHistHeader header = new VmStatReqHistHeader(stat);
        header.setObjectID(vol1);
        header.setType(5);
        PropertySet h = header.doOperation().getPropertySet();
        // The five values in order are: 12 points, min 2, max 5, and the first and last time
        // stamps. The time stamps are 3300 apart across 11 gaps, so the samples are 300 apart.
        assertEquals("12 2 5 1793610000 1793613300", h.getProperty("total_data_points").getValue() + " "
                + h.getProperty("data_min_value").getValue() + " " + h.getProperty("data_max_value").getValue() + " "
                + h.getProperty("data_begin_time").getValue() + " " + h.getProperty("data_end_time").getValue());

        // a range past the last sample gives the samples up to it
        VmStatReqHistData data = new VmStatReqHistData(stat);
        data.setObjectID(vol1);
        data.setType(5);
        // Index 10 with count 5 asks for points 10 to 14. Only 10 and 11 of the 12 exist, so two
        // values come back.
        data.setIndex(10);
        data.setCount(5);
        // The last time stamp is the header's end time, and the one before it is 300 earlier.
        PropertySet d = data.doOperation().getPropertySet();
        assertEquals("[3, 2] [1793613000, 1793613300]", d.getProperty("data_values").getValue() + " "
                + d.getProperty("data_time_stamps").getValue());

        // online values: the last sample of each object that has samples, lined up with "ids"
        Vector objects = new Vector();
        // vol3 is left out of the answer because it has no samples.
        objects.add(new VmObject(db.getObject(new VxObjID("vol3"))));
        objects.add(new VmObject(db.getObject(new VxObjID("disk1"))));
        VmStatReqData online = new VmStatReqData(stat);
        online.setObjects(objects);
        PropertySet o = online.doOperation().getPropertySet();
        // ids, read_ops, write_ops and queue_depth are parallel lists: position i of each belongs
        // to the same object.
        assertEquals("[disk1] [399] [180] [4]", o.getProperty("ids").getValue() + " " + o.getProperty("read_ops").getValue()
                + " " + o.getProperty("write_ops").getValue() + " " + o.getProperty("queue_depth").getValue());
    }
}
