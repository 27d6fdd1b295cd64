package eb.tresos.a2lgenerator;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.ProjectLoader;

/**
 * Project folders for the tests, made from the folders under src/test/resources.
 */
public final class TestProjects {

    private TestProjects() {
    }

    /**
     * Copies the files of the given resource folders to a new project folder under temp, replacing
     * in each file every text of replacements by the text after it, and opens the project.
     * 
     * @return the name of the project
     */
    public static String load(Path temp, String[] resources, String... replacements) throws IOException {
        Path folder = Files.createTempDirectory(temp, "project");
        for (String resource : resources) {
            for (File file : new File("src/test/resources", resource).listFiles()) {
                String text = Files.readString(file.toPath());
                for (int i = 0; i < replacements.length; i += 2) {
                    text = text.replace(replacements[i], replacements[i + 1]);
                }
                Files.writeString(folder.resolve(file.getName()), text);
            }
        }
        return ProjectLoader.load(folder.toFile());
    }

    /**
     * @return the messages on the event, each as its code and text
     */
    public static List<String> messages(AbstractPushEvent event) {
        List<String> messages = new ArrayList<>();
        for (APIOperationStatus message : event.getMessages()) {
            messages.add(((A2lGenerationOperationStatus) message).getCode() + " " + message.getMessage());
        }
        return messages;
    }
}
