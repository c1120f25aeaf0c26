/*
 * Helpers that relate the fields in a java.text.Format output to their positions in the formatted
 * text. getFieldPosition formats into a discarded buffer only to fill in a FieldPosition.
 * sortFieldOrder uses those begin indices to reorder field IDs into display order, and
 * findMouseInField turns each field's text span into pixel widths to find the field under a mouse
 * x coordinate.
 */
package vrts.onegui.vm.widgets;

import java.awt.FontMetrics;
import java.text.FieldPosition;
import java.text.Format;

public class VoLocaleUtil {

	public static void sortFieldOrder(Format format, Object model,
			int[] fieldIDs) {
		int maxJ = fieldIDs.length;
		int[] fieldStarts = new int[maxJ];
		for (int j = 0; j < maxJ; j++) {
			FieldPosition fp = getFieldPosition(format, model, fieldIDs[j]);
			fieldStarts[j] = fp.getBeginIndex();
		}
		sort(fieldIDs, fieldStarts);
	}


	public static int findMouseInField(FontMetrics fm, int x, Format format,
			Object model, int[] fieldIDs) {

		String formatted = format.format(model);
		int maxJ = fieldIDs.length;
		for (int j = 0; j < maxJ; j++) {
			FieldPosition fp = getFieldPosition(format, model, fieldIDs[j]);

			int sBeg = fm.stringWidth(formatted.substring(0, fp
					.getBeginIndex()));
			int sEnd = fm
					.stringWidth(formatted.substring(0, fp.getEndIndex()));
			// Both edges are inclusive, so an x on the boundary between two adjacent fields picks
			// whichever comes first in fieldIDs. fieldIDs must not be empty, because the fallback
			// reads index 0.
			if ((x >= sBeg) && (x <= sEnd))
				return fieldIDs[j];
		}
		// If the mouse X falls outside every field,
		// return the first field.
		return fieldIDs[0];

	}

	public static FieldPosition getFieldPosition(Format fmt, Object obj,
			int fieldID) {
		FieldPosition fp = new FieldPosition(fieldID);

		fmt.format(obj, new StringBuffer(), fp);
		return fp;
	}

	private static void sort(int[] fieldIDs, int[] fieldStarts) {
		sort(fieldIDs, fieldStarts, 0, fieldIDs.length - 1);
	}

	private static void sort(int[] fieldIDs, int[] fieldStarts, int left,
			int right) {
		if (left >= right)
			return;

		int pivot = fieldStarts[(left + right) / 2];
		int i = left;
		int j = right;

		do {
			while (pivot > fieldStarts[i])
				i++;
			while (pivot < fieldStarts[j])
				j--;

			if (i <= j) {
				// Both arrays are swapped together so that each ID stays paired with its start
				// index.
				int tmp = fieldStarts[i];
				int tmpID = fieldIDs[i];
				fieldStarts[i] = fieldStarts[j];
				fieldIDs[i] = fieldIDs[j];
				i++;
				fieldStarts[j] = tmp;
				fieldIDs[j] = tmpID;
				j--;
			}
		} while (i <= j);

		sort(fieldIDs, fieldStarts, left, j);
		sort(fieldIDs, fieldStarts, i, right);
	}

}
