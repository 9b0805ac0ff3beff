/*
 * Runs a handful of CoreUtils helpers on fixed sample inputs and prints each result, asserting
 * nothing. It covers data-URL image decoding, default ports, percent decoding, canonicalizing,
 * query pairs parsed and then appended back, pointer events, the capture kind of a video use case,
 * module selection against a stub version source, and the intersection of two class types built by
 * classType.
 */
package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;

// Calls the library's jobs on made-up inputs and prints each result.
public class Example {
    public static void main(String[] args) throws Exception {
        System.out.println("image bytes: " + Arrays.toString(CoreUtils.decodeDataUrlImage("data:image/png;base64,iVBORw==").readAllBytes()));
        System.out.println("https port: " + CoreUtils.defaultPort("https"));
        System.out.println("decoded: " + CoreUtils.percentDecode(0, 0, 3, "caf%C3%A9+au+lait"));
        System.out.println("canonical: " + CoreUtils.canonicalize("a b/é", 0, 0, " ", 0x4b));
        // The parsed pairs are written back into a fresh builder, so the printout shows the input
        // pairs and the query rebuilt from them side by side.
        ArrayList pairs = CoreUtils.parseQueryPairs("q=cats&page=2&safe");
        StringBuilder query = new StringBuilder();
        CoreUtils.appendQueryPairs(query, pairs);
        System.out.println("query pairs: " + pairs + " -> " + query);
        System.out.println("pointer events: " + CoreUtils.parsePointerEvents("box-only"));
        System.out.println("capture kind: " + CoreUtils.captureKindOf(new VideoCaptureUseCase()));
        // The stub reports remote version 0 and local version 7; HooksTest expects a zero remote
        // with a nonzero local to give choice -1.
        ModuleSelection selection = CoreUtils.DEFAULT.selectModule(null, "maps", new ModuleVersionSource() {
            @Override
            public int remoteVersion(Context context, String moduleId, boolean allowUpdate) {
                return 0;
            }

            @Override
            public int localVersion(Context context, String moduleId) {
                return 7;
            }
        });
        System.out.println("module choice: " + selection.choice + " (local version " + selection.localVersion + ")");
        ConcreteSimpleType named = classType("Named");
        ConcreteSimpleType sized = classType("Sized");
        System.out.println("intersection: " + CoreUtils.DEFAULT.intersectTypes(new ArrayList<>(Arrays.asList(named, sized))));
    }

    /**
     * Builds a non-nullable type with no arguments from a CLASS constructor that has no parameters
     * and no supertypes.
     */
    private static ConcreteSimpleType classType(String name) {
        ConcreteTypeConstructor constructor = new ConcreteTypeConstructor(name, ConcreteTypeConstructor.CLASS, new ArrayList<>(), new ArrayList<>());
        return new ConcreteSimpleType(constructor, new TypeArgumentList(), false);
    }
}
