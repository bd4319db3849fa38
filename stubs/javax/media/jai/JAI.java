// Stand-in for JAI's JAI class: only the interpolation rendering-hint key the project puts into its hint maps.
package javax.media.jai;

import java.awt.RenderingHints;

public final class JAI {
	public static final RenderingHints.Key KEY_INTERPOLATION = new RenderingHints.Key(1) {
		@Override
		public boolean isCompatibleValue(Object val) {
			return val instanceof InterpolationNearest;
		}
	};

	private JAI() {
	}
}
