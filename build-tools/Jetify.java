// Build step: jetifies the support-library AARs (bga-banner, bga-refreshlayout, ucrop) in place: args are in/out pairs.
import com.android.tools.build.jetifier.core.config.*;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.*;
/**
 * Loads the mapping configuration bundled with the Jetifier library; every pair below is rewritten
 * against it.
 */
public class Jetify {
  public static void main(String[] a) throws Exception {
    Config c = ConfigParser.INSTANCE.loadDefaultConfig();
    Processor p = Processor.Companion.createProcessor4(c, false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    Set<FileMapping> s = new HashSet<>();
    // Steps by two and stops while a partner exists, so an odd trailing argument is dropped: with
    // three arguments only the first two form a mapping.
    for (int i = 0; i + 1 < a.length; i += 2) s.add(new FileMapping(new File(a[i]), new File(a[i+1])));
    TransformationResult r = p.transform2(s, true, false);
    // Prints the TransformationResult's string form as the step's only output.
    System.out.println("done: " + r);
  }
}
