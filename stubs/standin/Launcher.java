/*
 * Stand-in for the host configuration tool, which cannot be had here: the part of its A2L
 * wizard. Opens a project folder, hands an A2LGeneratorPushEvent to A2LPushOperation.doInvoke
 * and prints every message on the event.
 *
 * Usage: Launcher <project folder> <output folder> [--short-name] [--flat-map-name]
 *        [--user-defined-name] [--bsw]
 */
package standin;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;
import eb.tresos.a2lgenerator.wizard.A2LPushOperation;
import eb.tresos.a2lgenerator.wizard.UserOptions;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class Launcher {

    private static final List<String> FLAGS = Arrays.asList("--short-name", "--flat-map-name",
            "--user-defined-name", "--bsw");

    private Launcher() {
    }

    public static void main(String[] args) throws IOException {
        List<String> flags = args.length < 2 ? null : Arrays.asList(args).subList(2, args.length);
        if (flags == null || !FLAGS.containsAll(flags)) {
            System.err.println("Usage: Launcher <project folder> <output folder> [" + String.join("] [", FLAGS) + "]");
            System.exit(2);
        }
        String projectName = ProjectLoader.load(new File(args[0]));
        UserOptions options = new UserOptions(flags.contains(FLAGS.get(0)), flags.contains(FLAGS.get(1)),
                flags.contains(FLAGS.get(2)), flags.contains(FLAGS.get(3)));
        A2LGeneratorPushEvent event = new A2LGeneratorPushEvent(projectName, new File(args[1]), options);
        new A2LPushOperation().doInvoke(event);
        for (APIOperationStatus message : event.getMessages()) {
            System.out.println(message.getSeverityText() + " " + ((A2lGenerationOperationStatus) message).getCode()
                    + " " + message.getMessage());
        }
    }
}
