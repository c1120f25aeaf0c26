package vrts.reporter.title;

import java.awt.Color;
import java.awt.Font;
import java.util.Observer;

import vrts.reporter.type.GridGeometry;

/**
 * Title model interface class. The observer methods provide the 
 * view with a way to register its listeners. 
 */
public interface TitleModel {

	/**
	 * Given a row index and a generic object, the object is 
	 * associated with that row. 
	 * @param rowIndex - The index of the row in which you want to set
	 * the object.
	 * @param text - Generic object that you want to set.
	 */
	public void setText(int rowIndex, Object text);
	
	/**
	 * Given a row index, it returns a generic object. To get the text
	 * from the object you must cast it.
	 * @param rowIndex - The index of the row in which you want to get
	 * the object.
	 */
	public Object getText(int rowIndex);
	
	/**
	 * Number of title rows held by the model.
	 */
	public int getRowCount();
	
	/** 
	 * Setting font in a specific row that the model will be using.
	 * @param rowIndex - index of row that you want to set font
	 * @param font - font that you are setting in that row.
	 */
	public void setFont(int rowIndex, Font font);
	
	
	/**
	 * Given a row index, it returns the font for that row.
	 * @param rowIndex  Index of the row you are navigating to.
	 * 
	 */
	public Font getFont(int rowIndex);
	
	/** 
	 * Setting color in a specific row that the model will be using.
	 * @param rowIndex - index of row that you want to set color
	 * @param color - color that you are setting in that row.
	 */
	public void setColor(int rowIndex, Color color);
	
	
	/**
	 * Given a row index, it returns the color for that row.
	 * @param rowIndex  Index of the row you are navigating to.
	 * 
	 */
	public Color getColor(int rowIndex);
	
	/**
	 * Sets the background color of the title model.
	 * @param backgroundColor Color of the background of the title.
	 */
	public void setBackground(Color backgroundColor);
	
	/**
	 * Gets the background color of the title model.
	 * @return background color of title.
	 */
	public Color getBackground();
	
	/**
	 * Sets the foreground color of the title.
	 * @param foregroundColor Color of foreground of the title.
	 */
	public void setForeground(Color foregroundColor);
	
	
	/**
	 * Gets the foreground color of the title.
	 * @return foreground color of title.
	 */
	public Color getForeground();
	
	/**
	 * Define the grid geometry of the title model.
	 * @param gridGeometry - gridGeometry defines the 
	 * positioning of things on the grid.
	 */
	public void setGridGeometry(GridGeometry gridGeometry);

	/**
	 * Get the grid geometry associated with the title model. 
	 * @return GridGeometry for this instance.
	 */
	public GridGeometry getGridGeometry();
	
	/**
	 * Model needs to be able to give notifications to views that 
	 * title has changed.
	 * @param observer - who you want to keep watching the model.
	 */
	public void addObserver(Observer observer);
	
	/**
	 * Removes an observer that is 
	 * watching the model.
	 * @param observer  Observer of the model.
	 */
	public void deleteObserver(Observer observer);
	
}
