/*
 * Runs the A2L push operation end to end on projects copied from src/test/resources and checks the
 * written swc.a2l, bsw.a2l and XCP files together with the event's messages. generate loads a
 * fresh project, with the given texts replaced in the copy, and builds an event whose output
 * folder is named after that project. It then invokes doInvoke and keeps the messages. file and
 * read always refer to the output folder of the most recent generate, so a second generate in one
 * test replaces what later checks see. block and measurements pull parts out of the A2L text by
 * its /begin and /end markers.
 */
package eb.tresos.a2lgenerator.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eb.tresos.a2lgenerator.TestProjects;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.ProjectLoader;

/**
 * swc.a2l and bsw.a2l of the model in src/test/resources/a2l (an RTE and a Dem implementation),
 * written by A2LPushOperation.doInvoke as the host starts it.
 */
class A2LPushOperationTest {

    /**
     * Only the a2l resource folder, so these runs have no XCP configuration and the swc.a2l gets
     * no /include lines.
     */
    private static final String[] MODEL = {"a2l"};

    @TempDir
    Path temp;

    /**
     * Set by each generate. Tests that call doInvoke a second time reuse it, so the output folder
     * stays the same.
     */
    private A2LGeneratorPushEvent event;

    /**
     * Codes and texts of the last generate's messages; exampleProjectGivesTheFourFiles reads them
     * from its own event instead.
     */
    private List<String> messages;

    private void generate(UserOptions options, String[] resources, String... replacements) throws IOException {
        // Replacements apply to the original resource files, not to an earlier run's copy, so each
        // generate starts from the unchanged model plus only its own replacements.
        String project = TestProjects.load(temp, resources, replacements);
        // Each load creates a new project folder, so the output folder is new too. A check that a
        // file does not exist after a second generate cannot be satisfied by a file left from the
        // first run.
        event = new A2LGeneratorPushEvent(project, temp.resolve("out-" + project).toFile(), options);
        new A2LPushOperation().doInvoke(event);
        // Read only after doInvoke has returned, so every message of the run is included.
        messages = TestProjects.messages(event);
    }

    /** Generates with short names and the BSW option. */
    private void generate(String... replacements) throws IOException {
        generate(new UserOptions(true, false, false, true), MODEL, replacements);
    }

    private File file(String name) {
        // Uses the event's output folder even when nothing was written, so exists() can report a
        // file that was never generated.
        return new File(event.getOutPutFolder(), name);
    }

    private String read(String name) throws IOException {
        return Files.readString(file(name).toPath());
    }

    /** The text of the block of that kind and name, from its /begin to its /end. */
    private static String block(String text, String kind, String name) {
        // The trailing space keeps a name from matching a longer one. For example, "Speed" does
        // not find "/begin MEASUREMENT SpeedCurve" or "SpeedAxis".
        int begin = text.indexOf("/begin " + kind + " " + name + " ");
        assertTrue(begin >= 0, kind + " " + name + " missing in " + text);
        // The text stops before the "/end kind" marker, so an expected block ends with the
        // indentation that precedes it, as in the Speed check below.
        return text.substring(begin, text.indexOf("/end " + kind, begin));
    }

    /** The names of the measurements, in the order of the file. */
    private static List<String> measurements(String text) {
        List<String> names = new ArrayList<>();
        // \S+ takes the name up to the next whitespace; the matches come in file order, which the
        // naming test relies on.
        Matcher matcher = Pattern.compile("/begin MEASUREMENT (\\S+)").matcher(text);
        while (matcher.find()) {
            names.add(matcher.group(1));
        }
        return names;
    }

    @Test
    void swcFileHoldsTheMcDataOfTheRte() throws IOException {
        generate();

        String swc = read("swc.a2l");
        // Both the PROJECT and the MODULE are named after the project with the suffix "_swc".
        assertTrue(swc.startsWith("ASAP2_VERSION 1 61\n/begin PROJECT " + event.getProjectName() + "_swc \"\"\n"
                + "  /begin HEADER \"\"\n  /end HEADER\n  /begin MODULE " + event.getProjectName() + "_swc \"\"\n"), swc);
        assertEquals("/begin MEASUREMENT Speed \"Comment/description\"\n      UWORD CM_Speed 0 0 0.0 400.0\n"
                + "      ECU_ADDRESS 0x0\n      DISPLAY_IDENTIFIER Speed\n      ECU_ADDRESS_EXTENSION 0x0\n"
                + "      PHYS_UNIT \"km_h\"\n      SYMBOL_LINK \"Rte_Speed\" 0\n      READ_WRITE\n    ",
                block(swc, "MEASUREMENT", "Speed"));
        assertEquals("/begin CHARACTERISTIC Gain \"Comment/description\"\n"
                + "      VALUE 0x0 RL.FNC.UWORD 1000.0 CM_Ident 0 1000\n      DISPLAY_IDENTIFIER Gain\n"
                + "      ECU_ADDRESS_EXTENSION 0x0\n      READ_ONLY\n    ", block(swc, "CHARACTERISTIC", "Gain"));
        // DemCounter belongs to the other implementation, so it must appear only in bsw.a2l.
        assertFalse(swc.contains("DemCounter"));
        assertFalse(swc.contains("/include"));
        assertTrue(swc.endsWith("  /end MODULE\n/end PROJECT\n"));
        // The success message carries the absolute path of the written file.
        assertTrue(messages.contains("A2L_01 Generated " + file("swc.a2l").getAbsolutePath()), messages.toString());
    }

    @Test
    void bswFileHoldsTheOtherImplementationsOnlyWithTheBswOption() throws IOException {
        generate();
        String bsw = read("bsw.a2l");
        // With the BSW option bsw.a2l holds exactly one measurement, DemCounter.
        assertEquals(List.of("DemCounter"), measurements(bsw));
        assertTrue(bsw.contains("UBYTE NO_COMPU_METHOD 0 0 0 255"));

        // Same model, BSW option off: bsw.a2l is not written at all, and A2L_02 reports it, while
        // swc.a2l is still written.
        generate(new UserOptions(true, false, false, false), MODEL);
        assertFalse(file("bsw.a2l").exists());
        assertTrue(file("swc.a2l").exists());
        assertTrue(messages.contains("A2L_02 bsw.a2l is not generated"), messages.toString());
    }

    @Test
    void conversionsLimitsAndUnitsFollowTheCompuMethods() throws IOException {
        // The host may run under a locale with a decimal comma; the A2L numbers keep their point.
        Locale locale = Locale.getDefault();
        // Set just around generate and restored in finally, so a failing run cannot leave the
        // decimal-comma locale for later tests. The checks afterwards expect points, as in 400.0.
        Locale.setDefault(Locale.GERMANY);
        try {
            generate();
        } finally {
            Locale.setDefault(locale);
        }
        String swc = read("swc.a2l");
        assertTrue(block(swc, "MEASUREMENT", "Speed").contains("UWORD CM_Speed 0 0 0.0 400.0"), swc);

        // LINEAR, internal to physical x/2: the physical 0..200 are the internal 0..400.
        assertTrue(swc.contains("/begin COMPU_METHOD CM_Speed \"\"\n      LINEAR \"%8.3\" \"km_h\"\n"
                + "      COEFFS_LINEAR 0.5 0.0\n    /end COMPU_METHOD"), swc);
        // RAT_FUNC, physical to internal 2x + 40: the physical -40..150 are the internal -40..340.
        assertTrue(block(swc, "MEASUREMENT", "Temp").contains("SWORD CM_Temp 0 0 -40.00 340.00"));
        assertTrue(swc.contains("RAT_FUNC \"%8.3\" \"degC\"\n      COEFFS 0 2 40 0 0 1"));
        assertTrue(swc.contains("TAB_VERB \"%8.3\" \"NO_UNIT\"\n      COMPU_TAB_REF CM_State_VTAB"));
        assertTrue(swc.contains("/begin COMPU_VTAB CM_State_VTAB \"\"\n      TAB_VERB 2\n      0 \"OFF\"\n      1 \"ON\"\n"
                + "    /end COMPU_VTAB\n"));
        assertTrue(swc.contains("/begin COMPU_VTAB_RANGE CM_Level_VTAB \"\"\n      2\n      0 9 \"LOW\"\n"
                + "      10 15 \"HIGH\"\n    /end COMPU_VTAB_RANGE\n"));
        assertTrue(swc.contains("IDENTICAL \"%8.3\" \"NO_UNIT\"\n"));
        // Samples has no compu method, so it gets NO_COMPU_METHOD and its limits from the raw
        // UBYTE range 0 to 255.
        assertTrue(block(swc, "MEASUREMENT", "Samples").contains("UBYTE NO_COMPU_METHOD 0 0 0 255"));
        assertTrue(block(swc, "MEASUREMENT", "Samples").contains("MATRIX_DIM 4 1 1\n"));
        assertTrue(block(swc, "MEASUREMENT", "Level").contains("BIT_MASK 0x3C"));
        assertTrue(swc.contains("/begin UNIT km_h \"\"\n      \"km/h\" DERIVED\n    /end UNIT"));
        assertTrue(swc.contains("/begin UNIT degC \"\"\n      \"degC\" DERIVED\n    /end UNIT"));
    }

    @Test
    void curvesAndMapsHaveRecordLayoutsAndComAxes() throws IOException {
        generate();
        String swc = read("swc.a2l");

        String curve = block(swc, "CHARACTERISTIC", "SpeedCurve");
        assertTrue(curve.contains("CURVE 0x0 RL.FNC.UWORD 1000.0 CM_Ident 0 1000\n"
                + "      /begin AXIS_DESCR COM_AXIS Speed CM_Ident 8 0 400\n        AXIS_PTS_REF SpeedAxis\n"
                + "      /end AXIS_DESCR"), curve);
        String map = block(swc, "CHARACTERISTIC", "LoadMap");
        assertTrue(map.contains("AXIS_PTS_REF SpeedAxis"));
        assertTrue(map.contains("/begin AXIS_DESCR COM_AXIS NO_INPUT_QUANTITY CM_Ident 4 0 100\n"
                + "        AXIS_PTS_REF LoadAxis"), map);
        assertTrue(swc.contains("/begin AXIS_PTS SpeedAxis \"Comment/description\"\n"
                + "      0x0 Speed RL.AXIS_PTS.UWORD 400.0 CM_Ident 8 0 400\n    /end AXIS_PTS"));
        // Splitting on the marker gives one piece more than there are matches. SpeedAxis is
        // written once even though both SpeedCurve and LoadMap refer to it.
        assertEquals(1, swc.split("/begin AXIS_PTS SpeedAxis").length - 1);
        assertTrue(swc.contains("/begin RECORD_LAYOUT RL.FNC.UWORD\n      FNC_VALUES 1 UWORD ROW_DIR DIRECT\n"));
        assertTrue(swc.contains("/begin RECORD_LAYOUT RL.AXIS_PTS.UWORD\n      AXIS_PTS_X 1 UWORD INDEX_INCR DIRECT\n"));

        // Deleting the whole COM-AXIS element from the model leaves SpeedCurve without any
        // AXIS_DESCR rather than failing it.
        generate("<axis category=\"COM-AXIS\"><swCalprmAxisTypeProps type=\"SwAxisGrouped\"><sharedAxisType ref=\"/Types/SpeedAxis\"/>"
                + "</swCalprmAxisTypeProps></axis>", "");
        assertFalse(block(read("swc.a2l"), "CHARACTERISTIC", "SpeedCurve").contains("AXIS_DESCR"));
    }

    /**
     * A layout is made for the first characteristic of each data type, from its AUTOSAR record
     * layout when it is a curve, and shared by the later ones of that type.
     */
    @Test
    void recordLayoutIsSharedByDataType() throws IOException {
        // The replaced text includes Gain's name and access, so only Gain's base type changes from
        // uint16 to uint8; the curves keep uint16.
        generate("<McDataInstance shortName=\"Gain\" category=\"VALUE\">\n            <resultingProperties swCalibrationAccess=\"READ-ONLY\">\n              <baseType ref=\"/Types/uint16\"/>",
                "<McDataInstance shortName=\"Gain\" category=\"VALUE\">\n            <resultingProperties swCalibrationAccess=\"READ-ONLY\">\n              <baseType ref=\"/Types/uint8\"/>");
        String swc = read("swc.a2l");

        assertTrue(block(swc, "CHARACTERISTIC", "Gain").contains("VALUE 0x0 RL.FNC.UBYTE "));
        // The curve takes the name of its AUTOSAR record layout, RL_Curve_u16, instead of a
        // generated RL.FNC name.
        assertTrue(block(swc, "CHARACTERISTIC", "SpeedCurve").contains("CURVE 0x0 RL_Curve_u16 "));
        // LoadMap has the same data type as SpeedCurve, so it reuses the curve's layout instead of
        // getting its own.
        assertTrue(block(swc, "CHARACTERISTIC", "LoadMap").contains("MAP 0x0 RL_Curve_u16 "));
        assertTrue(swc.contains("/begin RECORD_LAYOUT RL_Curve_u16\n      FNC_VALUES 1 UWORD COLUMN_DIR DIRECT\n"));
        // Exactly two layouts carry FNC_VALUES, RL.FNC.UBYTE for Gain and RL_Curve_u16, which
        // shows that no separate uint16 layout was made for the map.
        assertEquals(2, swc.split("FNC_VALUES").length - 1);
    }

    /**
     * The three flags are shortName, flatMapName and userDefinedName. Each row lists the expected
     * measurement names in file order; with all three set, the names of every option appear.
     */
    @ParameterizedTest
    @CsvSource({
            "true, false, false, Speed Temp State Level Samples",
            "false, true, false, Swc_Speed Swc_Temp",
            "false, false, true, Speed",
            "true, true, true, Speed Swc_Speed Swc_Temp Temp State Level Samples"})
    void namingOptionsChooseTheMeasurements(boolean shortName, boolean flatMapName, boolean userDefinedName,
            String names) throws IOException {
        // The BSW option is on here but plays no part, since only swc.a2l is read.
        generate(new UserOptions(shortName, flatMapName, userDefinedName, true), MODEL);

        assertEquals(List.of(names.split(" ")), measurements(read("swc.a2l")));
    }

    /**
     * An instance that fails verification is skipped with its warning; the others are written.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "<McDataInstance shortName=\"Broken\" category=\"VALUE\">|<McDataInstance shortName=\"Broken\" category=\"VALUE\">|A2L_06 MC data instance /Impl/Rte_Impl/Broken lacks its properties, base type or data constraint and is skipped",
            "nativeDeclaration=\"signed short\"|nativeDeclaration=\"short int\"|A2L_07 MC data instance /Impl/Rte_Impl/Temp has no known native declaration and is skipped",
            "<rule><physConstrs lowerLimit=\"-40\" upperLimit=\"150\"/></rule>||A2L_08 MC data instance /Impl/Rte_Impl/Temp has no data constraint rule and is skipped",
            "<physConstrs lowerLimit=\"-40\" upperLimit=\"150\"/>|<physConstrs upperLimit=\"150\"/>|A2L_10 MC data instance /Impl/Rte_Impl/Temp has no lower limit and is skipped"})
    void invalidInstanceIsSkippedWithItsWarning(String text, String replacement, String warning) throws IOException {
        // JUnit turns an empty CSV column into null, so a missing replacement means deleting the
        // text. The first row replaces a text with itself and so checks the model as given.
        generate(text, replacement == null ? "" : replacement);

        assertTrue(messages.contains(warning), messages.toString());
        List<String> written = measurements(read("swc.a2l"));
        // Temp is written exactly when the warning is not about Temp. For the A2L_06 row, which
        // concerns Broken, Temp is still expected.
        assertEquals(!warning.contains("Temp"), written.contains("Temp"));
        assertTrue(written.contains("Speed"));
    }

    @Test
    void notAccessibleInstanceIsLeftOut() throws IOException {
        // String.replace changes every READ-WRITE in the model, not only Speed's; the check is
        // only on Speed.
        generate("swCalibrationAccess=\"READ-WRITE\"", "swCalibrationAccess=\"NOT-ACCESSIBLE\"");

        assertFalse(measurements(read("swc.a2l")).contains("Speed"));
    }

    /**
     * Limits computed from physical constraints: LINEAR by its physical-to-internal coefficients
     * when given, and an error that keeps the file from being written when no finite limit
     * results or RAT_FUNC lacks that direction.
     */
    @Test
    void limitsFromPhysicalConstraints() throws IOException {
        // Turns Speed's coefficients into a physical-to-internal method. With 0.5, the physical
        // upper limit 200 gives the internal limit 100, and the written internal-to-physical
        // factor becomes 2.0.
        generate("km_h\"/>\n      <compuInternalToPhys>", "km_h\"/>\n      <compuPhysToInternal>",
                "</compuInternalToPhys>\n    </CompuMethod>\n    <CompuMethod shortName=\"CM_Temp\"",
                "</compuPhysToInternal>\n    </CompuMethod>\n    <CompuMethod shortName=\"CM_Temp\"");
        String swc = read("swc.a2l");
        assertTrue(block(swc, "MEASUREMENT", "Speed").contains("UWORD CM_Speed 0 0 0.0 100.0"));
        assertTrue(swc.contains("COEFFS_LINEAR 2.0 0.0"));

        // A fresh copy of the model with the coefficient set to 0 leaves no finite internal limit.
        // That error stops swc.a2l from being written at all.
        generate("<v>0.5</v>", "<v>0</v>");
        assertTrue(messages.contains("A2L_16 The physical limits of /Impl/Rte_Impl/Speed give no finite internal limit"),
                messages.toString());
        assertFalse(file("swc.a2l").exists());
        assertTrue(messages.contains("A2L_02 swc.a2l is not generated"));

        // Renaming every phys-to-internal element leaves Temp's RAT_FUNC with only the
        // internal-to-physical direction, which its limits cannot use.
        generate("compuPhysToInternal", "compuInternalToPhys");
        assertTrue(messages.contains("A2L_15 The limits of /Impl/Rte_Impl/Temp need a COMPU-PHYS-TO-INTERNAL of the "
                + "rational function"), messages.toString());
        assertFalse(file("swc.a2l").exists());
    }

    @Test
    void projectWithoutMcDataOrModelWritesNoA2lFile() throws IOException {
        // Renaming the mcSupport element hides all MC data, and A2L_04 must then be the only
        // message.
        generate("<mcSupport>", "<unused>", "</mcSupport>", "</unused>");
        assertEquals(List.of("A2L_04 The project has no MC data instances: no A2L file with MC data is generated"),
                messages);
        assertFalse(file("swc.a2l").exists());
        assertFalse(file("bsw.a2l").exists());

        // A project from the xcp folder alone has no AUTOSAR model. The IF_DATA file is still
        // written, wrapped in its own PROJECT because there is no swc.a2l to include it.
        generate(new UserOptions(true, false, false, true), new String[] {"xcp"});
        assertEquals("A2L_05 Project " + event.getProjectName() + " has no AUTOSAR system model", messages.get(0));
        assertFalse(file("swc.a2l").exists());
        assertTrue(read("XCP_v2_0_IF_DATA.a2l").contains("/begin PROJECT " + event.getProjectName()));
    }

    @Test
    void xcpFilesAreIncludedWhenXcpIsConfigured() throws IOException {
        generate(new UserOptions(true, false, false, true), new String[] {"a2l", "xcp"});

        // With both folders the XCP files are included under the MODULE of swc.a2l, so the IF_DATA
        // file itself has no PROJECT wrapper.
        assertTrue(read("swc.a2l").contains("/begin MODULE " + event.getProjectName() + "_swc \"\"\n"
                + "    /include \"XCP_common_v1_0.aml\"\n    /include \"XCP_v2_0_IF_DATA.a2l\"\n"));
        String ifData = read("XCP_v2_0_IF_DATA.a2l");
        assertTrue(ifData.startsWith("\n/begin IF_DATA XCP\n"), ifData);
        assertFalse(ifData.contains("/begin PROJECT"));
        assertTrue(read("XCP_common_v1_0.aml").startsWith("/begin A2ML\n"));
    }

    @Test
    void xcpErrorKeepsEveryFileFromBeingWritten() throws IOException {
        // Without the broadcast PDU reference, XCP verification fails and the error blocks every
        // file. Even the output folder is not created.
        generate(new UserOptions(true, false, false, true), new String[] {"a2l", "xcp"},
                "<ref name=\"XcpBroadcastPduRef\"", "<ref name=\"Unused\"");

        assertTrue(messages.contains("A2L_17 The XCP parameter XcpBroadcastPduRef is missing or invalid"));
        assertTrue(messages.contains("A2L_02 swc.a2l is not generated"));
        assertTrue(messages.contains("A2L_02 bsw.a2l is not generated"));
        assertFalse(event.getOutPutFolder().exists());
    }

    /**
     * The example project of the README, end to end.
     */
    @Test
    void exampleProjectGivesTheFourFiles() throws IOException {
        // The example project is loaded as it is, and its output goes straight into the temp
        // folder.
        event = new A2LGeneratorPushEvent(ProjectLoader.load(new File("example")), temp.toFile(),
                new UserOptions(true, false, false, true));
        new A2LPushOperation().doInvoke(event);

        String swc = read("swc.a2l");
        assertTrue(swc.contains("/include \"XCP_v2_0_IF_DATA.a2l\""));
        assertTrue(block(swc, "MEASUREMENT", "VehicleSpeed").contains("UWORD CM_VehicleSpeed 0 0 0.0 25000.0"));
        assertTrue(swc.contains("COEFFS_LINEAR 0.01 0.0"));
        assertTrue(block(swc, "COMPU_VTAB", "CM_GearPosition_VTAB").contains("3 \"DRIVE\""));
        assertTrue(block(swc, "CHARACTERISTIC", "TorqueCurve").contains("CURVE 0x0 RL_Curve_u16 500.0 CM_Factor 0 500\n"
                + "      /begin AXIS_DESCR COM_AXIS VehicleSpeed CM_Factor 6 0 25000\n        AXIS_PTS_REF SpeedAxis"));
        assertTrue(swc.contains("/begin AXIS_PTS SpeedAxis "));
        assertEquals(List.of("Dem_EventCounter"), measurements(read("bsw.a2l")));
        assertTrue(read("bsw.a2l").contains("/begin CHARACTERISTIC Dem_DebounceThreshold "));
        assertTrue(read("XCP_common_v1_0.aml").contains("block \"XCP_ON_CAN\" struct {"));
        String ifData = read("XCP_v2_0_IF_DATA.a2l");
        assertTrue(ifData.contains("/begin DAQ_LIST\n    0 /* XcpDaqListNumber */"));
        assertTrue(ifData.contains("\"Cyclic_10ms\" /* name */"));
        assertTrue(ifData.contains("CAN_ID_BROADCAST 2047  /* Broadcast */  \n    CAN_ID_MASTER    1904 "));
        // A clean run gives exactly these two messages, in this order, and no warnings.
        assertEquals(List.of("A2L_01 Generated " + file("swc.a2l").getAbsolutePath(),
                "A2L_01 Generated " + file("bsw.a2l").getAbsolutePath()), TestProjects.messages(event));
    }

    @Test
    void unchangedFileIsNotWrittenAgain() throws IOException {
        generate();
        // The timestamp marks swc.a2l and the text "old" replaces bsw.a2l. A second run on the
        // same event must leave the unchanged swc.a2l untouched and rewrite only the changed
        // bsw.a2l.
        assertTrue(file("swc.a2l").setLastModified(1000));
        Files.writeString(file("bsw.a2l").toPath(), "old");

        new A2LPushOperation().doInvoke(event);

        assertEquals(1000, file("swc.a2l").lastModified());
        assertTrue(read("bsw.a2l").contains("DemCounter"));
    }
}
