package a.a.b;

/** Download manager stand-in: file-server downloads; this stand-in downloads over HTTP only. */
public class j_2 {
}
