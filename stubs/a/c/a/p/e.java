package a.c.a.p;

/** Image loader stand-in: request options. */
public class e extends a_2<e> {
}
