package vrts.vxvm.util.objects2;

/**
 * ERDM Command: MakePartitionActive
 */
public class MakePartitionActive extends VmOperation {

    /**
     * Constructor
     *
     * @param part the VmObject on which to invoke this function
     */
    public MakePartitionActive(VmObject part) {
        // Command 10018 on a partition interface, and the object passed in should be a partition.
        super(0, 10018);
        setLegacyInterface("{914440ac-cb6c-49fb-8998-00afb9b6f73c}");
        setRbaInterface("{4117363d-64ce-4cd4-8aa5-0064fc9a54cd}");
        setObject(part);
    }
}
