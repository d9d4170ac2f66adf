package a.a.b;

import java.io.File;
import java.io.IOException;
import java.util.function.BiPredicate;

/** Download manager stand-in: a downloader. */
public interface e {
    /**
     * Saves url into file. progress gets the bytes done and the total (-1 unknown) after each
     * chunk, and stops the transfer by answering false. Returns whether it ran to the end.
     */
    boolean a(String url, File file, BiPredicate<Long, Long> progress) throws IOException;

    enum a_2 {
        PARALLEL
    }
}
