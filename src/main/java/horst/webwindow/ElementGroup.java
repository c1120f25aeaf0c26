/*
 * Treats a Vector of Element objects as one unit: it tells whether any member has an HREF, sets
 * the focus flag on every member, and reads the text that their ranges span.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.util.Vector;

class ElementGroup extends Vector
{
	/** returns true if any Element in this group has an HREF attribute */
	boolean isHyperLink()
	{
		boolean res = false;

		for (int q = 0; q < elementCount; q++)
		{
			if ( ((Element) elementData[q]).getAttribute(HTMLAttributes.HREF) != null )
			{
				res = true;
				break;
			}
		}

		return res;
	}

	void setFocus(boolean aValue)
	{
		for (int q = 0; q < elementCount; q++)
		{
			((Element) elementData[q]).m_bHasFocus = aValue;
		}
	}

	public String getText( HTMLPane aView )
	{
		ElementGroup a = this;
		int s = a.size(), q;		
		Element ele;
		String full;

		// Needs at least one element. The text runs from the smallest start to the largest end, so
		// ranges 5+3 and 10+4 read 9 chars from position 5.
		ele = (Element) a.elementAt(0);
		int minP0 = 0, maxP1 = 0;

		minP0 = ele.m_p0;
		maxP1 = ele.m_p0 + ele.m_len;
		for (q = 0; q < s; q++)
		{
			ele = (Element) a.elementAt(q);
			if ( ele.m_p0 < minP0 )
				minP0 = ele.m_p0;
			if ( ele.m_p0 + ele.m_len > maxP1 )
				maxP1 = ele.m_p0 + ele.m_len;
		}
		full = new String(aView.m_doc.getText(minP0, maxP1 - minP0 ));

		return full;
	}
}
