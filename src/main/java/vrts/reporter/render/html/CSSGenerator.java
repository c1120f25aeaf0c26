package vrts.reporter.render.html;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.SwingConstants;

import vrts.reporter.CoreReportProperties;
import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.body.SidebarProperties;
import vrts.reporter.render.core.RendererAssistant;
import vrts.reporter.render.html.core.HTMLStyle;
import vrts.reporter.render.html.core.HTMLStyleElement;
import vrts.reporter.title.TitleProperties;
import vrts.reporter.type.GridGeometry;
import vrts.reporter.type.HorizontalAlignment;
import vrts.reporter.type.ReportColor;

/**
   CSSGenerator is a class which turns a set of CoreReportProperties or
   other report properties objects into HTMLStyle or HTMLStyleElement
   objects.
 */
public class CSSGenerator {
	/**
        This is a two-dimensional array of scalar values used to turn absolute font
        sizes into relative scalings.  The first dimension contains vectors of
        point sizes for 4 range values, and the second dimension contains the
        actual values, used with relative scaling values from the CSS properties.
     */
	protected static int m_Scalar[][] = {
		{ 6, 8, 10, 12, 14, 18 },
		{ 6, 8, 12, 14, 18, 24 },
		{ 8, 10, 12, 16, 22, 30 },
		{ 10, 12, 16, 22, 30, 48 }
	};

	/**
     Converts an absolute font size into a relative (em) size, given a scale
     modifier, 1 thru 4, with off the scale values being clipped.
  */
	protected static double getScaledFontSize(Font font, int scale) {
		// The result starts at 0.7em and grows by 0.3em for each step in the chosen row below the
		// font size; for example, a 12pt font at scale 1 passes 6, 8 and 10, giving 0.7 + 3*0.3 =
		// 1.6em.
		double retVal = 1;
		int myScale;
		// Scales outside 1..4 are clipped so the row index m_Scalar[myScale - 1] stays in range.
		if (scale < 1)
			myScale = 1;
		else if (scale > 4) {
			myScale = 4;
		} else {
			myScale = scale;
		}
		retVal *= .7;
		int[] myScalar = m_Scalar[myScale - 1];
		int i = 0;
		int fontSize = font.getSize();
		// i is incremented even when the test fails, so the loop stops at the first entry not
		// below fontSize; fonts larger than every entry get the maximum of 0.7 + 6*0.3.
		while (i < myScalar.length && myScalar[i++] < fontSize)
			retVal += .3;

		return retVal;
	} // End getScaledFontSize
	public static void addFontProperties(
		HTMLStyleElement element,
		Font font,
		int scale) {
		if (font == null) {
			return;
		}
		// A fresh element created here is never returned, so with a null element the computed
		// properties are discarded.
		if (element == null)
			element = new HTMLStyleElement();
		StringBuffer fontFamily;
		// Java's logical "SansSerif" font is mapped to the CSS generic family name; other names
		// pass through unchanged.
		if (font.getName().toLowerCase().equals("sansserif")) {
			fontFamily = new StringBuffer("Sans-Serif");
		} else
			fontFamily = new StringBuffer(font.getName());
		element.addProperty("font-family", fontFamily.toString());

		if (font.isBold())
			element.addProperty("font-weight", "bold");
		if (font.isItalic())
			element.addProperty("font-style", "italic");
		// A positive scale yields relative em sizes; zero or negative keeps the absolute point
		// size.
		if (scale > 0) {
			element.addProperty(
				"font-size",
				new StringBuffer()
					.append(getScaledFontSize(font, scale))
					.append("em")
					.toString());
		} else {
			element.addProperty(
				"font-size",
				new StringBuffer()
					.append(font.getSize())
					.append("pt")
					.toString());
		}
	} // End addFontProperties
	/**
		Takes a TitleProperties instance and generates an array of
		HTMLStyleElements, based on their TitleProperties.GridGeometry.  Some
		or all of the elements may be empty according to the data.
	  */
	protected static HTMLStyleElement[] generateTitleElements(
		TitleProperties tp,
		int scale) {
		if (tp == null)
			return null;
		// Assumes a gridGeometry property is present; a missing one throws a NullPointerException.
		GridGeometry gg = (GridGeometry) tp.getProperty("gridGeometry");
		int rows = gg.getRows();
		int columns = gg.getColumns();
		int rowCounter, colCounter, counter = 0;
		// One element per grid cell, named title0, title1, ... in row-major order; with a 2x3 grid
		// the last one is title5.
		HTMLStyleElement[] retVal = new HTMLStyleElement[rows * columns];
		HTMLStyleElement currElement;
		for (rowCounter = 0; rowCounter < rows; rowCounter++) {
			for (colCounter = 0; colCounter < columns; colCounter++) {
				currElement = new HTMLStyleElement();
				currElement.setName(new StringBuffer().append("title").append(counter).toString());
				// Font and color are looked up by row only, so every column in a row gets the same
				// style.
				java.awt.Font titleFont = tp.getFont(rowCounter);
				if (titleFont != null)
					CSSGenerator.addFontProperties(currElement, titleFont, scale);
				ReportColor titleColor = tp.getColor(rowCounter);
				if (titleColor != null)
					currElement.addProperty(
						"color",
						ReportColor.colorToRGBString(titleColor.toColor()));
				retVal[counter++] = currElement;
			}
		}
		return retVal;
	} // End generateTitleElements
	protected static void generateHFElements(
		HTMLStyle style,
		CoreReportProperties crp,
		int scale) {
		HTMLStyleElement[] elems = null;
		HeaderFooterProperties[] headers = crp.getHeaders();
		HeaderFooterProperties[] footers = crp.getFooters();
		if (headers != null) {
			for (int i = 0; i < headers.length; i++)
				addStyleElements(
					style,
					generateHFElement(
						headers[i],
						new StringBuffer().append("header").append(
							i).toString(),
						scale));

		}
		if (footers != null) {
			for (int i = 0; i < footers.length; i++)
				addStyleElements(
					style,
					generateHFElement(
						footers[i],
						new StringBuffer().append("footer").append(i).toString(),
						scale));

		}
	} // End generateHFElements
	/**
		Takes a SidebarProperties and an element name and puts them together
		in an HTMLStyleElement.  Used by generateBodyElements.
	  */
	protected static HTMLStyleElement generateSidebarElement(
		SidebarProperties sp,
		String parentName,
		int scale) {
		// Returns null for missing input; HTMLStyle.addObject then receives that null in
		// generateBodyElements.
		if (parentName == null || sp == null)
			return null;
		HTMLStyleElement ret = new HTMLStyleElement();
		ret.setName(parentName);
		java.awt.Font sidebarFont = (java.awt.Font) sp.getProperty("font");
		if (sidebarFont != null)
			addFontProperties(ret, sidebarFont, scale);
		ReportColor c = (ReportColor) sp.getProperty("foreground");
		if (c != null)
			ret.addProperty("color", ReportColor.colorToRGBString(c.toColor()));
		c = (ReportColor) sp.getProperty("background");
		if (c != null)
			ret.addProperty(
				"background-color",
				ReportColor.colorToRGBString(c.toColor()));
		return ret;
	} // End generateSidebarElement
	/**
		Takes a HeaderFooterProperties and generates a style element with font
		for the left, center and right panes.
	  */
	protected static HTMLStyleElement[] generateHFElement(
		HeaderFooterProperties hfp,
		String parentName,
		int scale) {
		if (parentName == null || hfp == null)
			return null;
		Vector elements = new Vector();
		// An empty typed array, used only so toArray returns an HTMLStyleElement[]; with no fonts
		// set, the result is an empty array.
		HTMLStyleElement[] retVal = new HTMLStyleElement[0];
		java.awt.Font f = hfp.getLeftFont();
		HTMLStyleElement currElement;
		if (f != null) {
			currElement = new HTMLStyleElement();
			// Names are the parent name plus the pane, for example header0left or footer1right.
			currElement.setName(
				new StringBuffer().append(parentName).append("left").toString());
			addFontProperties(currElement, f, scale);
			elements.add(currElement);
		}
		f = hfp.getCenterFont();
		if (f != null) {
			currElement = new HTMLStyleElement();
			currElement.setName(
				new StringBuffer().append(parentName).append("center").toString());
			addFontProperties(currElement, f, scale);
			elements.add(currElement);
		}
		f = hfp.getRightFont();
		if (f != null) {
			currElement = new HTMLStyleElement();
			currElement.setName(
				new StringBuffer().append(parentName).append("right").toString());
			addFontProperties(currElement, f, scale);
			elements.add(currElement);
		}
		return (HTMLStyleElement[]) elements.toArray(retVal);
	} // End generateHFElement
	/**
		Takes a CoreReportProperties and turns its BodyProperties into a
		bunch of body elements.
	  */
	protected static HTMLStyleElement[] generateBodyElements(
		HTMLStyle parent,
		CoreReportProperties crp,
		int scale) {
		if (crp == null)
			return null;
		HTMLBodyRenderer plotRenderer;
		// Uses a private assistant so the renderers created here can be freed together with
		// freeAll at the end.
		RendererAssistant ra =
			new RendererAssistant(
				HTMLDisplayManager.class);
		HTMLStyleElement[] retVal = null;
		int bodyNumber = crp.getBodyProperties().length;
		retVal = new HTMLStyleElement[bodyNumber];
		HTMLStyleElement currElement;
		BodyProperties bp;
		HTMLStyleElement sidebarElement;

		// Only background-color is put into the returned element; the body renderer writes its own
		// styles straight into parent.
		for (int i = 0; i < retVal.length; i++) {
			currElement = new HTMLStyleElement();
			currElement.setName("body" + i);
			bp = crp.getBodyProperties(i);
			java.awt.Color bgColor = bp.getBackground();
			if (bgColor != null)
				currElement.addProperty(
					"background-color",
					ReportColor.colorToRGBString(bgColor));
			plotRenderer =
				(HTMLBodyRenderer) ra.createRenderer(
					new StringBuffer().append("BODY.").append(bp.getDisplayType()).toString());
			// Must come before the elements are returned, because it adds to parent while the
			// sheet is being built.
			plotRenderer.getStyleFromProperties(parent, bp, i, scale);
			// Sidebar elements are added to the style sheet directly rather
			// than to the returned elements array.
			sidebarElement =
				generateSidebarElement(
					bp.getSidebarLeftProperties(),
					new StringBuffer().append("body").append(i).append("leftSidebar").toString(),
					scale);
			parent.addObject(sidebarElement);
			sidebarElement =
				generateSidebarElement(
					bp.getSidebarRightProperties(),
					new StringBuffer().append("body").append(i).append("rightSidebar").toString(),
					scale);
			parent.addObject(sidebarElement);
			retVal[i] = currElement;
		}
		// Frees every renderer created in the loop; if the loop throws, this line is skipped.
		ra.freeAll();
		return retVal;
	} // End generateBodyElements
	/**
		Adds each of the elements to the style, if there are any.
 	 */
	protected static void addStyleElements(
		HTMLStyle parent,
		HTMLStyleElement[] elements) {
		// Null or empty input is a no-op, so generators may return null or empty arrays.
		if (elements == null || parent == null || elements.length == 0)
			return;
		for (int i = 0; i < elements.length; i++)
			parent.addObject(elements[i]);
	}
	/**
		Generates the style for a single report; returns null if there are
		no title or body elements.
	 */
	public static HTMLStyle generateCSS(CoreReportProperties crp) {
		HTMLStyle retVal = new HTMLStyle();
		boolean empty = true;
		// Requires a "css" property of type HTMLCSSProperties; its logical scale drives every font
		// size below.
		int scale =
			((HTMLCSSProperties) crp.getProperty("css")).getLogicalScale();
		HTMLStyleElement tmpElements[] =
			CSSGenerator.generateTitleElements(crp.getTitleProperties(), scale);
		// generateTitleElements returns null when there are no title properties, which counts as
		// no title elements.
		if (tmpElements != null && tmpElements.length > 0)
			empty = false;
		addStyleElements(retVal, tmpElements);

		tmpElements = generateBodyElements(retVal, crp, scale);
		if (tmpElements.length > 0)
			empty = false;
		addStyleElements(retVal, tmpElements);
		// Headers and footers are added but do not count toward emptiness, so a report with only
		// those returns null.
		generateHFElements(retVal, crp, scale);
		if (empty)
			return null;
		return retVal;

	} // End generateCSS
	//-------------------------------------------------------------------
	// Static routines
	//
	public static String translateHAlignment(HorizontalAlignment ha) {
		return translateHAlignment(
			ha.translateAlignmentTo(
				SwingConstants.class));
	}
	public static String translateHAlignment(int hAlignment) {
		String styleHAlignment = "left";
		// Any value other than RIGHT or CENTER, including LEADING and TRAILING, maps to "left".
		if (hAlignment == SwingConstants.RIGHT)
			styleHAlignment = "right";
		else if (hAlignment == SwingConstants.CENTER)
			styleHAlignment = "center";
		return styleHAlignment;
	}

} // End CSSGenerator
