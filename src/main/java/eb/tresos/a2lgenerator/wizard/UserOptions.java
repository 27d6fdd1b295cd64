package eb.tresos.a2lgenerator.wizard;

/**
 * The options the user chooses for the A2L generation: how the MC data instances are named, and
 * whether the BSW file is generated.
 */
public class UserOptions {

    private final boolean useShortNameOfMcDataInstance;
    private final boolean useCalculatedNameBasedOnFlatMapEntry;
    private final boolean useUserDefinedFlatMapEntryName;
    private final boolean useBsw;

    /**
     * @param useShortNameOfMcDataInstance - name by the short name of the instance
     * @param useCalculatedNameBasedOnFlatMapEntry - name calculated from the flat map entry
     * @param useUserDefinedFlatMapEntryName - name by the flat map entry that the user defined
     * @param useBsw - generate the BSW file
     */
    public UserOptions(boolean useShortNameOfMcDataInstance, boolean useCalculatedNameBasedOnFlatMapEntry,
            boolean useUserDefinedFlatMapEntryName, boolean useBsw) {
        this.useShortNameOfMcDataInstance = useShortNameOfMcDataInstance;
        this.useCalculatedNameBasedOnFlatMapEntry = useCalculatedNameBasedOnFlatMapEntry;
        this.useUserDefinedFlatMapEntryName = useUserDefinedFlatMapEntryName;
        this.useBsw = useBsw;
    }

    public boolean isUseShortNameOfMcDataInstance() {
        return useShortNameOfMcDataInstance;
    }

    public boolean isUseCalculatedNameBasedOnFlatMapEntry() {
        return useCalculatedNameBasedOnFlatMapEntry;
    }

    public boolean isUseUserDefinedFlatMapEntryName() {
        return useUserDefinedFlatMapEntryName;
    }

    public boolean isUseBsw() {
        return useBsw;
    }
}
