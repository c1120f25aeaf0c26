package vrts.reporter.render.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.reporter.title.TitleModel;

/**
 * DefaultTitleRenderer implements a SwingTitleRenderer by simply using JLabels.
 * 
 * A JPanel is extended to do drawing with a specified set of JLabels.  This is on
 * purpose to simplify the Label handling.  No methods are synchronized.
 *
 */
 
public class DefaultTitleRenderer extends JPanel implements SwingTitleRenderer, Observer {
    
    /**
     * The title model that will be used to render this title
     */
    private TitleModel model;
    
    /**
     * A cache of labels to re-use on repaint 
     */
    private LabelCache labelCache = new LabelCache(4);
    
    /**
     * Construct a new DefaultTitleRenderer without a model.  The model must be set before
     * the component can properly render.
     *
     **/
     public DefaultTitleRenderer() {
         super();
         initialize();
     }
     
     /**
      * Called by the constructor to do component initialization.  Subclasses should override
      * this method if they want to execute additional initialization.  The super method
      * of the subclass should be called.
      */
     protected void initialize() {
         setBorder(new EmptyBorder(10, 0, 10, 0));
     }

    /**
     * Set the model for this renderer, and cause this renderer to repaint itself.
     *
     * @param model The TitleModel associated with this renderer
     **/
     public void setModel(TitleModel model) {
         if(this.model != null) {
             this.model.deleteObserver(this);
         }
         
         this.model = model;
         // update() runs before the observer is registered, so a null model fails here with no
         // listener attached.
         update();
         this.model.addObserver(this);
     }
     
     public Component getTitleRendererComponent() {
         return this;
     }
     
     /**
      * Method called by the model when the model as changed.  This object should
      * update this component to represent the model.
      *
      * @param msg The message send from the model.  Currently, messages are ignored
      **/
      public void update(Observable o, Object msg) {
          update();
      }
      
      /**
       * Updates the component based on the new model.
       * 
       */
      protected void update() {
		// The model must be set before any update; a null model throws here.
		setBackground(model.getBackground());
		setForeground(model.getForeground());
		
		int columns = model.getGridGeometry().getColumns();
		int rows = model.getGridGeometry().getRows();
		
		// Setting a new layout on every update lets the grid follow changes in the model's rows
		// and columns.
		setLayout(new GridLayout(rows, columns));
		
		// Resetting the cache before removeAll lets the same JLabel instances be reused for the
		// new cells in order, so a 2x2 grid reuses the four labels created up front.
		labelCache.freeAll();
		// Drop labels left over from the previous layout
		removeAll();
		// Create labels for the rows and columns and add them
		// to the component.
		for(int i=0; i<rows*columns; i++) {
		    // Cells are filled row by row; index i runs from 0 to rows*columns-1, so a 2x3 grid
		    // asks the model for indices 0 to 5.
		    add(labelCache.getLabel(model.getText(i).toString(), 
										model.getFont(i), 
										model.getColor(i)));
		}
		repaint();
      }
    
    
    /**
     * A label Cache, saving labels for reuse rather then creating new ones.
     */
    private class LabelCache {
        /**
         * The cache of labels to use
         */
        private Vector cache;
        
        /**
         * Pointer to the next element free in the cache
         */
        private int nextFree = 0;
        
        /**
         * Pre-creates initialSize centred labels so that small titles need no new allocations.
         */
        public LabelCache(int initialSize) {
            cache = new Vector(initialSize);
            for(int i=0; i<initialSize; i++) {
                cache.addElement(new JLabel("", SwingConstants.CENTER));
            }
        }
        
        public void freeAll() {
            nextFree = 0;
        }
        
        public JLabel getLabel() {
            // The cache grows when needed but never shrinks; labels beyond the current grid stay
            // cached for later updates.
            if(nextFree < cache.size()) {
                return (JLabel)cache.elementAt(nextFree++);
            }
            else {
                JLabel l = new JLabel("", SwingConstants.CENTER);
                cache.addElement(l);
                nextFree++;
                return l;
            }
        }
        
        public JLabel getLabel(String text, Font f, Color c) {
	    JLabel l = getLabel();
	    l.setText(text);
	    l.setFont(f);
	    l.setForeground(c);
	    return l;
	}
    }

}
