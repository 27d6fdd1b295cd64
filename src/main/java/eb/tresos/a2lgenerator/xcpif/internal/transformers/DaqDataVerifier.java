package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2l.xcpif.internal.model.DaqConfigType;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

/**
 * This Class is responsible data verification of DAQ specific
 * 
 */
public class DaqDataVerifier extends AbstractDataVerifier {
    private DCtxt xcpDaqListList;
    private DCtxt xcpEventChannelList;

    /**
     * DAQ checks read XcpGeneral through the base class and use the two given list containers; no
     * connection configuration is passed to the base. Either list may be null, and its checks are
     * then skipped.
     */
    public DaqDataVerifier(DCtxt xcpCtx, DCtxt xcpDaqListList, DCtxt xcpEventChannelList) {
        super(xcpCtx, null);
        this.xcpDaqListList = xcpDaqListList;
        this.xcpEventChannelList = xcpEventChannelList;
    }

    /**
     * This method is responsible for verifying optional parameters related to daq.
     * {@link eb.tresos.a2lgenerator.xcpif.internal.transformers.AbstractDataVerifier#verifyOptionalData()}
     */
    @Override
    public A2lGenerationOperationStatus verifyOptionalData() {
        /**
         * It is developers responsibility for adding the required code. This method will be invoked
         * internally by the calling class
         */
        return null;
    }

    /**
     * This method is responsible for verifying required parameters related to daq.
     * {@link eb.tresos.a2lgenerator.xcpif.internal.transformers.AbstractDataVerifier#verifyRequiredData()}
     */
    @Override
    public A2lGenerationOperationStatus verifyRequiredData() {
        /*
         * If XcpDaqSupported is enabled and existing then check for required parameters underlying
         * it
         */
        if (xcpGeneral.var.isEnabled("XcpDaqSupported")
                && xcpGeneral.var.isExisting("XcpDaqSupported")) {
            // XcpDaqConfigType VAR
            if (xcpGeneral.var.isExisting("XcpDaqConfigType")) {
                // The enum's string is on the left of the equals call below, so a null value
                // compares as not equal rather than failing. Only DAQ_DYNAMIC requires the three
                // count variables.
                if (nullCheck(xcpGeneral.var.getValue("XcpDaqConfigType"))) {
                    /*
                     * Raise an ERROR-Message if the XcpDaqConfigType var is null
                     */
                    return getErrorStatus("XcpDaqConfigType");
                }
                /*
                 * If the value of XcpDaqConfigType is "DAQ_DYNAMIC", then verify the readinessof
                 * xcpDaqCount. xcpOdtCount and xcpOdtEntryCount.
                 */
                if (DaqConfigType.DAQ_DYNAMIC.toString().equals(
                        xcpGeneral.var.getValue("XcpDaqConfigType"))) {
                    // verify XcpDaqCount
                    if (nullCheck(xcpGeneral.var.getValue("XcpDaqCount"))
                            || xcpGeneral.var.getValue("XcpDaqCount").isEmpty()) {
                        // Only XcpDaqCount is also rejected when empty; XcpOdtCount and
                        // XcpOdtEntriesCount are only passed to nullCheck.
                        return getErrorStatus("xcpDaqCount");
                    }
                    // verify XcpOdtCount
                    if (nullCheck(xcpGeneral.var.getValue("XcpOdtCount"))) {
                        return getErrorStatus("xcpOdtCount");
                    }
                    // verify XcpOdtEntriesCount
                    if (nullCheck(xcpGeneral.var.getValue("XcpOdtEntriesCount"))) {
                        return getErrorStatus("xcpOdtEntriesCount");
                    }
                }
            }
            // These checks run whenever XcpDaqSupported is present and enabled, whatever the value
            // of XcpDaqConfigType.
            if (xcpGeneral.var.isExisting("XcpIdentificationFieldType")) {
                if (nullCheck(xcpGeneral.var.getValue("XcpIdentificationFieldType"))) {
                    /*
                     * Raise an ERROR-Message if the value of XcpIdentificationFieldType is null
                     */
                    return getErrorStatus("XcpIdentificationFieldType");
                }
            }
            if (xcpGeneral.var.isExisting("XcpMinDaq")) {
                if (nullCheck(xcpGeneral.var.getValue("XcpMinDaq"))) {
                    /*
                     * Raise an ERROR-Message if the value of XcpMinDaq is null
                     */
                    return getErrorStatus("XcpMinDaq");
                }
            }
            if (xcpGeneral.var.isExisting("XcpOdtEntrySizeDaq")) {
                if (nullCheck(xcpGeneral.var.getValue("XcpOdtEntrySizeDaq"))) {
                    /*
                     * Raise an ERROR-Message if the value of XcpOdtEntrySizeDaq is null
                     */
                    return getErrorStatus("XcpOdtEntrySizeDaq");
                }
            }
            /*
             * Retrieve the value of XcpTimestampType var of XcpGeneral and if the var is null then
             * raise a WARNING-Message. Note: If the value of XcpTimestampType is not equal to
             * "NO_TIME_STAMP" and if the XcpUserTimestampSupported var of XcpGeneral is enabled then
             * the value of XcpTimeStampTicks var of XcpGeneral and XcpTimeStampUnit var of
             * XcpGeneral is mandatory.
             */
            if (xcpGeneral.var.isExisting("XcpTimestampType")) {
                // This early return for a value rejected by nullCheck is what lets the condition
                // below call equals on the XcpTimestampType value directly.
                if (nullCheck(xcpGeneral.var.getValue("XcpTimestampType"))) {
                    return getWarningStatus("XcpTimestampType");
                }
            }
            if (xcpGeneral.var.isExisting("XcpTimestampType")
                    && !xcpGeneral.var.getValue("XcpTimestampType").equals(
                            "NO_TIME_STAMP")) {
                // Ticks and unit are checked only when the time stamp type is not NO_TIME_STAMP
                // and XcpUserTimestampSupported is present and enabled. A missing value here gives
                // a warning, not an error.
                if (xcpGeneral.var.isExisting("XcpUserTimestampSupported")
                        && xcpGeneral.var.isEnabled("XcpUserTimestampSupported")) {
                    // XcpTimestampTicks VAR

                    if (xcpGeneral.var.isExisting("XcpTimestampTicks")) {
                        if (nullCheck(xcpGeneral.var.getValue("XcpTimestampTicks"))) {
                            return getWarningStatus("XcpTimestampTicks");
                        }
                    }
                    // XcpTimestampUnit VAR
                    if (xcpGeneral.var.isExisting("XcpTimestampUnit")) {
                        if (nullCheck(xcpGeneral.var.getValue("XcpTimestampUnit"))) {
                            return getWarningStatus("XcpTimestampUnit");
                        }
                    }
                }
            }
        }
        /*
         * If the value of XcpPgmSupported var of XcpGeneral is enabled, then check for values of
         * XcpMaxCtoPgm var of XcpGeneral,XcpMaxBSPgm var of XcpGeneral and XcpMinSTPgm of XcpGeneral
         * .If the XcpMaxCtoPgm var of XcpGeneral is null, then raise a WARNING-Message. XcpMaxBSPgm
         * and XcpMinSTPgm of XcpGeneral are checked only if the XcpMasterBlockModePgmSupported var
         * of XcpGeneral is enabled.
         */
        if (xcpGeneral.var.getBool("XcpPgmSupported")) {
            // Program checks do not depend on XcpDaqSupported, so they also run when DAQ is off.
            if (nullCheck(xcpGeneral.var.getValue("XcpMaxCtoPgm"))) {
                return getWarningStatus("XcpMaxCtoPgm");
            }
            if (xcpGeneral.var.getBool("XcpMasterBlockModePgmSupported")) {
                if (nullCheck(xcpGeneral.var.getValue("XcpMaxBSPgm"))) {
                    return getWarningStatus("XcpMaxBSPgm");
                }
                if (nullCheck(xcpGeneral.var.getValue("XcpMinSTPgm"))) {
                    return getWarningStatus("XcpMinSTPgm");
                }
            }
        }
        /*
         * The XcpDaqListNumber var of each XcpDaqList shall be checked for null. If the
         * XcpDaqListNumber is equal to null then raise a ERROR-Message. If the XcpDaqListNumber is
         * not equal to null then check for the XcpDaqListType. If the XcpDaqListType is not
         * existing, check XcpMaxOdt and XcpMaxOdtEntries for null and raise a WARNING-Message if
         * satisfied.
         */
        if (xcpDaqListList != null) {
            // Lists are checked in the order getChildren returns them, and the first list with a
            // finding ends the whole verification.
            for (DCtxt xcpDaqList : xcpDaqListList.getChildren()) {
                if (xcpDaqList.var.isExisting("XcpDaqListNumber")) {
                    if (nullCheck(xcpDaqList.var.getValue("XcpDaqListNumber"))) {
                        return getErrorStatus("XcpDaqListNumber");
                    }
                    // XcpMaxOdt and XcpMaxOdtEntries are required only for a list that has a
                    // XcpDaqListNumber but no XcpDaqListType.
                    if (!xcpDaqList.var.isExisting("XcpDaqListType")) {
                        if (nullCheck(xcpDaqList.var.getValue("XcpMaxOdt"))) {
                            return getWarningStatus("XcpMaxOdt");
                        }
                        if (nullCheck(xcpDaqList.var.getValue("XcpMaxOdtEntries"))) {
                            return getWarningStatus("XcpMaxOdtEntries");
                        }
                    }
                }
                /*
                 * If XcpDaqListType exists and its value is null then a WARNING-Message is
                 * returned.
                 */
                if (xcpDaqList.isExisting("XcpDaqListType")
                        && nullCheck(xcpDaqList.var.getValue("XcpDaqListType"))) {
                    return getWarningStatus("XcpDaqListType");
                }
                /*
                 * Check if the list XcpOdt of XcpDaqList exists and if it is null raise a
                 * WARNING-Message. Otherwise check each XcpOdtNumber of XcpOdt and, in the inner
                 * list XcpOdtEntry, XcpOdtEntryAddress, XcpOdtEntryLength and XcpOdtEntryNumber.
                 * If any of them is null, then raise a WARNING-Message.
                 */
                // A list without XcpOdt skips all ODT checks. Within it, every ODT needs a number,
                // and every entry needs an address, a length and a number. Each gap gives a
                // warning.
                if (xcpDaqList.isExisting("XcpOdt")) {
                    DCtxt xcpOdtList = xcpDaqList.get("XcpOdt");
                    if (nullCheck(xcpOdtList)) {
                        return getWarningStatus("xcpOdt");
                    }
                    for (DCtxt xcpOdt : xcpOdtList.getChildren()) {
                        if (nullCheck(xcpOdt.var.getValue("XcpOdtNumber"))) {
                            return getWarningStatus("XcpOdtNumber");
                        }
                        DCtxt xcpOdtEntryList = xcpOdt.get("XcpOdtEntry");
                        for (DCtxt xcpOdtEntry : xcpOdtEntryList.getChildren()) {
                            if (nullCheck(xcpOdtEntry.var.getValue("XcpOdtEntryAddress"))) {
                                return getWarningStatus("XcpOdtEntryAddress");
                            }
                            if (nullCheck(xcpOdtEntry.var.getValue("XcpOdtEntryLength"))) {
                                return getWarningStatus("XcpOdtEntryLength");
                            }
                            if (nullCheck(xcpOdtEntry.var.getValue("XcpOdtEntryNumber"))) {
                                return getWarningStatus("XcpOdtEntryNumber");
                            }
                        }
                    }
                }

            }
        }
        /*
         * Check the name and the variables of each XcpEventChannel for null. If any of them is
         * equal to null then an ERROR-Message is returned.
         */
        if (xcpEventChannelList != null) {
            // Unlike the ODT checks, every missing event channel value is an error.
            for (DCtxt xcpEventChannel : xcpEventChannelList.getChildren()) {
                if (nullCheck(xcpEventChannel.getName())) {
                    return getErrorStatus(" XcpEventChannel Name");
                }
                if (nullCheck(xcpEventChannel.var.getValue("XcpEventChannelNumber"))) {
                    return getErrorStatus("XcpEventChannelNumber");
                }
                if (nullCheck(xcpEventChannel.var.getValue("XcpEventChannelPriority"))) {
                    return getErrorStatus("XcpEventChannelPriority");
                }
                if (nullCheck(xcpEventChannel.var.getValue("XcpEventChannelType"))) {
                    return getErrorStatus("XcpEventChannelType");
                }
                if (nullCheck(xcpEventChannel.var.getValue("XcpEventChannelMaxDaqList"))) {
                    return getErrorStatus("XcpEventChannelMaxDaqList");
                }
                if (nullCheck(xcpEventChannel.var.getValue("XcpEventChannelTimeCycle"))) {
                    return getErrorStatus("XcpEventChannelTimeCycle");
                }
            }
        }
        // Every check above returns at its first finding, so one call reports at most one status,
        // and the order decides which one. A warning found earlier, such as for XcpTimestampType,
        // hides any later error, such as a missing event channel value. Null is returned only when
        // no check found anything.
        return null;
    }
}
