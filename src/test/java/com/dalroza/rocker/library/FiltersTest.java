/*
 * Runs each filter from Filters over a 12x12 bitmap and compares chosen pixels with fixed colours.
 * The single different pixel at (0,0) lets position-dependent filters such as Mozaic and
 * TiltFilter show which pixels they copy from or average over. The closing count requires each
 * filter in getAll to match at least one row of EXPECTED, so adding a filter without expected
 * colours makes the test fail.
 */
package com.dalroza.rocker.library;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalroza.rocker.library.filter.Aquamarine;
import com.dalroza.rocker.library.filter.BlackDots;
import com.dalroza.rocker.library.filter.BlueFilter;
import com.dalroza.rocker.library.filter.CyanFilter;
import com.dalroza.rocker.library.filter.GreenFilter;
import com.dalroza.rocker.library.filter.MagentaFilter;
import com.dalroza.rocker.library.filter.Mozaic;
import com.dalroza.rocker.library.filter.RedFilter;
import com.dalroza.rocker.library.filter.SaturationFilter;
import com.dalroza.rocker.library.filter.TiltFilter;
import com.dalroza.rocker.library.filter.Vignette;
import com.dalroza.rocker.library.filter.WhiteBurst;
import com.dalroza.rocker.library.filter.YellowBurst;
import com.dalroza.rocker.library.filter.YellowFilter;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FiltersTest extends CameraApp {
	/** Filter, x, y and the colour there, on a 12x12 bitmap of (100, 150, 200) whose (0,0) is (250, 50, 0). */
	private static final Object[][] EXPECTED = {
		{Vignette.class, 6, 6, Color.rgb(106, 160, 194)},
		{Aquamarine.class, 0, 11, Color.rgb(45, 81, 117)},
		{WhiteBurst.class, 6, 6, Color.rgb(139, 238, 255)},
		{YellowBurst.class, 6, 6, Color.rgb(139, 238, 200)},
		{BlackDots.class, 6, 6, Color.BLACK},
		{BlackDots.class, 7, 7, Color.rgb(93, 139, 186)},
		{Mozaic.class, 5, 5, Color.rgb(250, 50, 0)},
		{Mozaic.class, 6, 6, Color.rgb(100, 150, 200)},
		{SaturationFilter.class, 6, 6, Color.rgb(15, 108, 200)},
		{RedFilter.class, 6, 6, Color.rgb(100, 0, 0)},
		{GreenFilter.class, 6, 6, Color.rgb(0, 150, 0)},
		{BlueFilter.class, 6, 6, Color.rgb(0, 0, 200)},
		{YellowFilter.class, 6, 6, Color.rgb(100, 150, 0)},
		{MagentaFilter.class, 6, 6, Color.rgb(100, 0, 200)},
		{CyanFilter.class, 6, 6, Color.rgb(0, 150, 200)},
		// The top row blurs over 11x11, of which the 36 neighbours inside the bitmap count.
		{TiltFilter.class, 0, 0, Color.rgb(104, 147, 194)},
		{TiltFilter.class, 6, 6, Color.rgb(100, 150, 200)},
	};

	@Test
	public void eachFilterGivesTheColoursOfItsRule() {
		List<Filter> filters = new Filters().getAll();
		Set<Class<?>> checked = new HashSet<>();
		for (Filter filter : filters) {
			// A fresh bitmap per filter, because filters change it in place.
			Bitmap bm = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
			bm.eraseColor(Color.rgb(100, 150, 200));
			bm.setPixel(0, 0, Color.rgb(250, 50, 0));
			// Rows outer and columns inner, the same order FilterTask uses, since a result can
			// depend on which pixels were already changed.
			for (int y = 0; y < 12; y++)
				for (int x = 0; x < 12; x++)
					filter.apply(x, y, bm);

			for (Object[] row : EXPECTED) {
				if (row[0] == filter.getClass()) {
					// Compared as hex strings, so a failure prints both ARGB values readably, with
					// the filter's class name as the message.
					assertEquals(filter.getClass().getSimpleName(), Integer.toHexString((Integer) row[3]),
							Integer.toHexString(bm.getPixel((Integer) row[1], (Integer) row[2])));
					checked.add(filter.getClass());
				}
			}
		}
		// checked is a set of classes, so two rows for one filter count once; the sizes match only
		// if every filter had a row and getAll holds no two filters of the same class.
		assertEquals(filters.size(), checked.size());
	}
}
