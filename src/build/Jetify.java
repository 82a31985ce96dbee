import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step: rewrites the old support-library references in the AARs of args[0] to androidx,
 * writing them to args[1]. AndroidX's own AARs are copied as they are.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File in = new File(args[0]);
        File out = new File(args[1]);
        out.mkdirs();
        Set<FileMapping> files = new HashSet<>();
        for (File aar : in.listFiles((dir, name) -> name.endsWith(".aar"))) {
            File target = new File(out, aar.getName());
            if (aar.getName().startsWith("androidx.")) {
                Files.copy(aar.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                files.add(new FileMapping(aar, target));
            }
        }
        if (!files.isEmpty()) {
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, null).transform2(files, true, false);
        }
    }
}
