package vrts.onegui.vm.util;

import java.awt.FontMetrics;
import java.text.FieldPosition;
import java.text.Format;

/**
* This class encapsulates an algorithm for sorting the Date,
* Time, and DateTime fields so that the fields are spun in
* the proper order. 
* 
*/

public class VoSpinSort {

  /**
  * Sorts the fields in such a way that they are spun in the
  * proper order.
  *
  * The algorithm compares locations in a formatted string of
  * the various fields so that they can be sorted by location
  * in ascending order.
  *
  * For example (coordinates are not real, only ordinal):
  * M d, yy -> [2,8] [5,7] [9,11] (partial String[startLoc,endLoc])
  * 
  * results in Field ordering:
  * 0,1,2 (Fields.MONTH, Fields.DATE, Fields.YEAR)
  *
  * ordinal ordering:
  * (Fields.MONTH, Fields.DATE, Fields.YEAR)
  */
  public static void sortFieldOrder(Format format, Object object, int[] pivot) {

	// pivot holds field ids and is reordered in place by where each field starts in the formatted
	// text; tempPivot holds those start offsets and moves in step.
	int pivotLength = pivot.length;
	int[] tempPivot = new int[pivotLength];

	for(int i=0;i<pivotLength;i++)
             tempPivot[i] = getFieldPosition(format, object, pivot[i]).getBeginIndex();

	sort(pivot, tempPivot);

  }// end sortFieldOrder

  /**
  * This method takes a pixel point and checks to see if
  * it lies within one of the fields. If it lies outside all
  * fields, this method will return the first field in
  * the pivot list. Otherwise the
  * corresponding field id will be returned.
  */
  public static int findMouseInField(FontMetrics fm, int x, Format format, Object object, int[] pivot) {

    int target = -1, left, right;

    String text = format.format(object);
    int pivotLength = pivot.length;

    for(int i=0;i<pivotLength;i++) {
      FieldPosition fp = getFieldPosition(format, object, pivot[i]);
      // Pixel bounds are the widths of the text up to the start and end of the field, so x is
      // measured from the start of the text.
      left = fm.stringWidth(text.substring(0, fp.getBeginIndex()));
      right = fm.stringWidth(text.substring(0, fp.getEndIndex()));

      // Both ends are inclusive, so on a boundary shared by two fields the earlier one in pivot
      // wins.
      if ( (x >= left) && (x <= right)) {
        target = pivot[i];
        break;
      }
    }

    // A click outside all fields falls back to the first pivot entry; an empty pivot throws here.
    if (target == -1)
      target = pivot[0];

    return target;

  }// end findMouseInField

  /**
  * Determines the position of the given field
  * within the text produced by the Format.
  */
  public static FieldPosition getFieldPosition(Format format, Object object, int field) {

    FieldPosition fp = new FieldPosition(field);

    // Formatting fills fp with the field's begin and end offsets; the output text is discarded.
    format.format(object, new StringBuffer(), fp);

    return fp;

  }// end getFieldPosition

  private static void sort(int fpField[], int fpIndex[]) {

    sort(fpField, fpIndex, 0, fpField.length-1);

  }// end sort

  /**
   * Quicksort on fpIndex that swaps fpField alongside, so each field id stays paired with its
   * offset.
   */
  private static void sort(int fpField[], int fpIndex[], int lo, int hi) {

      if (lo>=hi)
          return;

      // The pivot is the middle element's value, taken once before partitioning.
      int i=lo, j=hi, x=fpIndex[(lo+hi)/2], tempIndex, tempField;

      do {
        while (x>fpIndex[i]) i++;
        while (x<fpIndex[j]) j--;
        if (i<=j) {
          tempIndex = fpIndex[i];
          tempField = fpField[i];
          fpIndex[i] = fpIndex[j];
          fpField[i] = fpField[j];
          // i and j move past the swapped pair so the loop always makes progress even with equal
          // offsets.
          i++;fpIndex[j] = tempIndex;
          fpField[j] = tempField;
          j--;
        }
      } while (i<=j);

      sort(fpField, fpIndex, lo, j);
      sort(fpField, fpIndex, i, hi);

  }// end sort

}// end VoSpinSort
