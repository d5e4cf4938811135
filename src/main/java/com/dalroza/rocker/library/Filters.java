/*
 * Builds the fixed catalogue of image effects the app offers. The constructor creates one instance
 * of each of fourteen filter classes and stores them in insertion order, and getAll() returns them
 * in that order.
 */
package com.dalroza.rocker.library;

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

import java.util.ArrayList;
import java.util.List;

public class Filters {
	private List<Filter> filters;
	
	public Filters() {
		filters = new ArrayList<Filter>();
		filters.add(new Vignette());
		filters.add(new Aquamarine());
		filters.add(new WhiteBurst());
		filters.add(new YellowBurst());
		filters.add(new BlackDots());
		filters.add(new Mozaic());
		filters.add(new SaturationFilter());
		filters.add(new RedFilter());
		filters.add(new GreenFilter());
		filters.add(new BlueFilter());
		filters.add(new YellowFilter());
		filters.add(new MagentaFilter());
		filters.add(new CyanFilter());
		filters.add(new TiltFilter());
	}
	
	/**
	 * Returns the live list rather than a copy, so a caller that adds or removes entries changes
	 * what every later getAll() on this instance sees.
	 */
	public List<Filter> getAll() {
		return filters;
	}
}
