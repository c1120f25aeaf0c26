package vrts.reporter.title;

import java.awt.Color;
import java.awt.Font;
import java.util.Observable;
import java.util.Vector;

import vrts.reporter.type.GridGeometry;

/**
 * Defines a title model.
 *
 */
public abstract class AbstractTitleModel extends Observable implements TitleModel {

	/** 
	 * The Strings of the title.
	 */
	protected Vector textStore = new Vector(4);
	
	/** 
	 * The fonts of the title.
	 */
	protected Vector fontStore = new Vector(4);
	
	/** 
	 * The colors of the title.
	 */
	protected Vector colorStore = new Vector(4);
	
	/** 
	 * Its background color.
	 */
	protected Color backgroundColor;
	
	/** 
	 * Its foreground color.
	 */
	protected Color foregroundColor;	
	
	/**
	 * The grid geometry.
	 */
	protected GridGeometry gridGeometry;
		
	/**
	 * Associate the title model with the specified text and index.
	 * @param rowIndex - Row position of the text.
	 * @param text - The text object to associate with this title model.
	 */
	public void setText(int rowIndex, Object text) {
		// Grows the vector with null entries so any row index can be set; gaps read back as "".
		if (textStore.size() <= rowIndex) {
			textStore.setSize(rowIndex + 1);
		}
		textStore.setElementAt(text, rowIndex);
		setChanged();
		notifyObservers();
	}
	
	/**
	 * Get the text from the title model at the the specified index and return it.
	 * @param rowIndex - Row index of the text.
	 */
	public Object getText(int rowIndex) {
		Object text = null;
		
		// Indices past the end return "" rather than throwing; negative indices are not guarded.
		if (rowIndex < textStore.size()) {
			text = textStore.elementAt(rowIndex);
		}
		
		// --- There is no text or if the text is null object, return an empty
		// 	   text as in "".
		if (text == null) {
			text = "";
		}
		
		return text;
	}

	/**
	 * Get the number of rows in the title table. Each title line makes up a row.
	 * @return - number of title rows
	 */
	public int getRowCount() {
		// Counts null gap rows created by setting a higher row index.
		return textStore.size();
	}

	/**
	 * Find the font for the specified index and return it.
	 * @param rowIndex - Row position of the font.
	 */
	public Font getFont(int rowIndex) {
		Font font = null;
		if (rowIndex < fontStore.size()) {
			font = (Font)fontStore.elementAt(rowIndex);
		}
		// A row without its own font inherits from the nearest earlier row that has one.
		if (font == null) {
			font = calculateFont(rowIndex);
		}
		return font;
	}
	
	/**
	 * Associate the title model with the specified font and index.
	 * @param rowIndex - Row position of the font.
	 * @param font - The font to associate with this title model.
	 */
	public void setFont(int rowIndex, Font font) {
		if (fontStore.size() <= rowIndex) {
			fontStore.setSize(rowIndex + 1);
		}
		fontStore.setElementAt(font, rowIndex);
		setChanged();
		notifyObservers();
	}
	
	// Derives a font from the nearest preceding row that has one, shrinking it by 2 points per row
	private Font calculateFont(int rowIndex) {
		Font newFont = null;
		// Starts at the row itself or the last stored slot, whichever is lower, then walks back
		// over null entries.
		int newFontIndex = Math.min(rowIndex, fontStore.size() - 1);
		while (newFontIndex >= 0) {
			if ((newFont = (Font) fontStore.elementAt(newFontIndex)) != null) break;
			newFontIndex--;
		}
		// Thrown when no row at or before rowIndex has a font, including when fontStore is empty.
		if (newFont == null) throw new Error("internal software error");
		// Shrinks 2 points per row of distance: a 24-point font two rows above gives 20.
		int newFontSize = newFont.getSize() - ((rowIndex - newFontIndex) * 2);
		// Does not shrink below 14, but never enlarges a base font already under 14: 16 four rows
		// down gives 14, a 12-point base stays 12.
		if (newFontSize < 14) {
			newFontSize = Math.min(newFont.getSize(), 14);
		}
		// Only builds a new Font when the size changed, otherwise the stored instance is returned.
		if (newFontSize != newFont.getSize()) {
			newFont = new Font(newFont.getName(), newFont.getStyle(), newFontSize);
		}
		
		return newFont;
	}

	/**
	 * Find the Color for the specified index and return it.
	 * @param rowIndex - Row position of the Color.
	 */
	public Color getColor(int rowIndex) {
		Color newColor = null;
		if (rowIndex < colorStore.size()) {
			newColor = (Color) colorStore.elementAt(rowIndex);
		}
		// Unlike fonts, inherited colors are used as they are, with no derivation.
		if (newColor == null) {
			// No color stored for this row
			newColor = calculateColor(rowIndex);
		}
		return newColor;
	}
	
	/**
	 * Associate the title model with the specified Color and index.
	 * @param rowIndex - Row position of the Color.
	 * @param newColor - The Color to associate with this title model.
	 */
	public void setColor(int rowIndex, Color newColor) {
		if (colorStore.size() <= rowIndex) {
			colorStore.setSize(rowIndex + 1);
		}
		colorStore.setElementAt(newColor, rowIndex);
		setChanged();
		notifyObservers();
	}
	
	// Uses the color of the nearest preceding row that has one
	private Color calculateColor(int rowIndex) {
		Color newColor = null;
		// Same backward search as for fonts; with no earlier color an Error is thrown.
		int newColorIndex = Math.min(rowIndex, colorStore.size() - 1);
		while (newColorIndex >= 0) {
			if ((newColor = (Color) colorStore.elementAt(newColorIndex)) != null) break;
			newColorIndex--;
		}
		if (newColor == null) throw new Error("internal software error");

		return newColor;
	}
	
	/**
	 * Get the foreground of this title model and return its foreground.
	 * @return - The Foreground color for the title model.
	 */
	public Color getForeground() {
		return foregroundColor;
	}
	
	/**
	 * Set the foreground color with the given new color for this title model.
	 * @param foregroundColor - The foreground color will get set to this color.
	 */
	public void setForeground(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}
	
	/**
	 * Get the background color of this title model and return it.
	 * @return Color - The background color of this title model.
	 */
	public Color getBackground() {
		return backgroundColor;	
	}
	
	/**
	 * Set the background color to this title model.
	 * @param backgroundColor - The background color will get set to this color.
	 */
	public void setBackground(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	/**
	 * Get the grid geometry and return it.
	 * @return - The associated grid geometry.
	 */
	public GridGeometry getGridGeometry() {
		return gridGeometry;
	}
	
	/**
	 * Set the grid geometry with the new associated grid geometry for this title model.
	 * @param gridGeometry - The grid geometry to set to the title model.
	 */
	public void setGridGeometry(GridGeometry gridGeometry) {
		this.gridGeometry = gridGeometry;
	}
	
}
