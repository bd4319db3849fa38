// Stand-in for JAI's InterpolationNearest: only a hint value; Java2D ignores JAI's key, the callers also set Java2D's own nearest-neighbour hint.
package javax.media.jai;

public class InterpolationNearest {
}
