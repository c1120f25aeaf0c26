/*
 * MlTree is a grid that shows its rows as a tree in column 0. Each row carries a level, an expands
 * flag and an isExpanded flag. Changes to these values go through the grid's resource pipeline:
 * setSubValues stages them, getRowValueMask maps them to mask bits, and setRowValues stores them
 * and sets _vertVisChangedHint. preLayout then hides every row under a collapsed row by giving it
 * height 0, and rebuilds _linesData, a grid of one char per level per row that holds the connector
 * codes. changeRowState flips a row's expansion and dispatches an MlTreeEvent, which processEvent
 * hands to the registered MlTreeListener chain.
 */
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;

public class MlTree extends MlGrid 
{   
  // /////////////////////////////////////////////////////////////////////////
  // Static Members
  //
  private static MlTreeResourceMap _treeResMap;

  /**
   * Synchronized and lazy, so every MlTree shares one MlTreeResourceMap, created by whichever
   * constructor runs first.
   */
  private static synchronized void initResourceMap()
  {
    if( _treeResMap != null ) return;
    _treeResMap=new MlTreeResourceMap();
  }  
  // /////////////////////////////////////////////////////////////////////////
  // Constructor
  //
  public MlTree()
  {
    initResourceMap();
    _resourceMap=_treeResMap;

    initTreeProperties();
    _defaultImagesCreated=false;

    _linesData=null;
    _linesSize=0;
    _recalcTreeWidth=false;

    // newRow casts _defRowValues to MlTreeRowValues, so it must be set before any row exists.
    _defRowValues=new MlTreeRowValues();
    // The first type-1 column, at position 0, is the column that newCell and posIsIndicator treat
    // as the tree column.
    addColumns(1,-1,1);

    MlResources to = new MlResources();

    //
    // set default cell values
    //
    to.add("cellDefaults",true);
    to.add("column",0);
    to.add("cellType","ICON_CELL");
    setValues(to);    
    // Cleared so that the column key does not carry into the next batch of defaults.
    to.clear();
   
    to.add("cellDefaults",true);
    to.add("cellBackground","#FFFFFF");
    to.add("cellTopBorderType","BORDER_NONE");
    to.add("cellBottomBorderType","BORDER_NONE");
    to.add("cellLeftBorderType","BORDER_NONE");
    to.add("cellRightBorderType","BORDER_NONE");
    setValues(to);

    //
    // Add Event handlers
    //
    _handler=new MlTreeEventHandler(this);
    // One handler serves both mouse input and grid events.
    addMouseListener(_handler);
    addMlGridListener(_handler);
  }
  // /////////////////////////////////////////////////////////////////////////
  // Layout (this not nearly as slow as it looks)
  //
  protected synchronized boolean preLayout(boolean forcer)
  {
    // Does nothing unless setRowValues has changed a level, expands or isExpanded value since the
    // last run; the forcer flag is returned only when work was done.
    if( ! _vertVisChangedHint )
      return false;

    _vertVisChangedHint=false;

    MlResources to=new MlResources();

    int hideLevel=-1;
    int maxLevel=0;
    _layoutFrozen=true;

    // - - - - - - -
    // Hide/Unhide
    // - - - - - - -
    for(int row=0;row<_rowCount;row++)
    {
      MlTreeRowValues rv = (MlTreeRowValues)getRow(1,row).getValues();

      // maxLevel includes hidden rows, so the width of _linesData covers the deepest row even when
      // it is collapsed away.
      if( rv.level > maxLevel )
        maxLevel=rv.level;

      // hideLevel is the level of the collapsed row whose subtree is being hidden. For example,
      // with levels 1 (collapsed), 2, 3, 2, 1, rows 1 to 3 get height 0 and row 4 resets the span.
      // Hidden rows never change hideLevel, so an expanded row inside a collapsed one stays
      // hidden.
      if( hideLevel!=-1 && rv.level > hideLevel )
      {
        if( rv.height != 0 )
        {
          to.clear();

          to.add("row",row);          
          to.add("rowHeight",0);
          setValues(to);
        }
      }
      else
      {
        if( !rv.expands || rv.isExpanded )
          hideLevel=-1;
        else
          hideLevel = rv.level;

        // A row that is visible again comes back with rowHeight 1, not with its earlier height.
        if( rv.height == 0 )
        {
          to.clear();

          to.add("row",row);          
          to.add("rowHeight",1);

          setValues(to);
        }
      }    
    }
    _layoutFrozen=false;

    // - - - - - - - - - - 
    // Recalc _linesData
    // - - - - - - - - - - 
    _linesMaxLevel=maxLevel;
    // An empty grid has no line data to build.
    if( _rowCount==0 ) 
    {
      if( forcer )
        return true;

      return false;
    }    

    // One char per level 0..maxLevel per row. For example, maxLevel 2 with 4 rows gives 12 chars,
    // and row r starts at r*3.
    int levels=maxLevel+1;
    int totalSize=levels*_rowCount;
    // The buffer only grows and is reused otherwise, so the slices of hidden rows keep whatever
    // chars they held before.
    if( _linesSize < totalSize )
    {
      _linesSize=totalSize;
      _linesData=new char[totalSize];
    }

    char[] lines=_linesData;

    int pos,lastPos=-1;
    // Walks from the bottom row up, so each visible row can read the slice of the next visible row
    // below it through lastPos.
    pos=totalSize-levels;
    int row,offset;
    for(row=_rowCount-1;row>=0;row--)
    {
      MlTreeRowValues rv = (MlTreeRowValues)getRow(1,row).getValues();
      if( rv.height != 0 )
      {
        for(offset=0; offset<rv.level-1;offset++)
        {
          if( lastPos != -1 && 
              ( lines[lastPos+offset] == 'L' ||
                lines[lastPos+offset] == 'I' ||
                lines[lastPos+offset] == 'E' ) )
          {
            lines[pos+offset]='I';
          }
          else
          {
            lines[pos+offset]=' ';
          }
        }
        // A row at level n > 0 gets its connector at offset n-1: 'E' if the row below continues a
        // line there, else 'L'. Rows at level 0 get no connector.
        if( rv.level > 0 )
        {
          if( lastPos != -1 && 
              ( lines[lastPos+offset] == 'L' ||
                lines[lastPos+offset] == 'I' ||
                lines[lastPos+offset] == 'E' ) )
          {
            lines[pos+offset]='E';
          }
          else
          {
            lines[pos+offset]='L';
          }
          offset++;
        }

        // The node mark sits at offset level, and the remaining columns are padded with spaces.
        // For example, two visible rows at level 1 with levels=2 give "LO" for the bottom row and
        // "EO" for the top row.
        lines[pos+offset]='O';
        offset++;

        for(;offset<levels;offset++)
          lines[pos+offset]=' ';

        lastPos=pos;

        pos-=levels;
      }
      else
      {
        // Hidden rows are skipped without moving lastPos, so connectors join the visible rows
        // above and below them.
        pos-=levels;
      }
    }

    // lastPos now holds the topmost visible row, whose 'L' becomes '-' and 'E' becomes 'P'; in the
    // two-row example its "EO" turns into "PO".
    if( lastPos!=-1 )
    {
      for(int i=0; i<levels;i++)
      {
        if( lines[lastPos+i]=='L' )
          lines[lastPos+i]='-';
        else if( lines[lastPos+i]=='E' )
          lines[lastPos+i]='P';
      }
    }

    if( forcer )
      return true;
      
    return false;
  }  
  protected boolean posIsIndicator(int x, int y)
  {
    // Hit test for the 13-pixel square indicator in tree cells only. For example, with spacing 9
    // at level 2 and cell x 0, it spans x 21..34. The box's top is 6 pixels above the cell's
    // vertical centre.
    MlGridPos pos = XYToRowColumn(x,y);
    if( pos==null) return false;

    if( pos.rowType == 1 &&
        pos.columnType == 1 &&
        pos.column == 0 )
    {
      Rectangle rect = rowColumnToXY(1,pos.row,1,0,false);
      if( rect==null ) return false;

      int mara = _levelSpacing;
      MlTreeRowValues rv = (MlTreeRowValues)getRow(1,pos.row).getValues();
      // At level 0, (level-1) is -1, which puts the box left of the cell origin.
      int imgoff = rect.x + (rv.level-1)*mara*2 + mara-6;
      int imgrt = imgoff + 13;
      int imgytop = rect.y +rect.height/2 - 6;            
    
      if( x<=imgrt && x>=imgoff && y<=(imgytop+13) && y>=imgytop )
        return true;
    }
    return false;
  }
  // /////////////////////////////////////////////////////////////////////////
  // Changing row state
  //
  protected synchronized void changeRowState(int row,AWTEvent source, boolean expand,
				                                     boolean toggle,boolean sendevent)
  {
    MlGridRow gr = getRow(1,row);
    // Rows that are missing or that cannot expand are ignored without an event.
    if( gr == null  ) return;
    MlTreeRowValues rv=(MlTreeRowValues)gr.getValues();
    if( !rv.expands ) return;

    // Without toggle, asking for the state the row already has is a no-op and sends no event.
    if( !toggle && expand==rv.isExpanded )
      return;
      
    if( toggle ) 
      expand=!rv.isExpanded;

    // event id: expanded or collapsed
    int idval;
    // Event id 5020 means expanded and 5019 means collapsed.
    if(expand)
      idval=5020;
    else
      idval=5019;

    MlResources to=new MlResources();
    to.add("row",row);
    to.add("rowIsExpanded",expand);
    // Setting rowIsExpanded through setValues reaches setRowValues, which sets _vertVisChangedHint
    // so the next preLayout recomputes which rows are hidden.
    setValues(to);

    // Sent after the value is stored, so listeners see the new state.
    if( sendevent )
      notifyEvent(idval,1,row,4,0,source,null);
  }
  // /////////////////////////////////////////////////////////////////////////
  // Create various grid components
  //
  protected MlGridCell newCell(int row,int col)
  {
    // Only cells in type-1 rows at type position 0 of the type-1 columns become MlTreeCell. They
    // take the column's default cell values, or the grid's defaults when the column has none.
    if( ( rowPosToType(row) == 1 ) && 
	      ( colPosToType(col) == 1 ) &&
	      ( colPosToTypePos(1,col) == 0 ) )
    {      
      MlGridCell cell = new MlTreeCell();
      
      MlGridCellValues deflt = ((MlGridColumn)_colArray.get(col)).getDefaultCellValues();
      if( deflt==null )
	      deflt = _defCellValues;
      cell.setValues(deflt);
      return cell;
    }
    return super.newCell(row,col);
  }

  protected MlGridRow newRow() 
  {
    return new MlGridRow(this, new MlTreeRowValues((MlTreeRowValues)_defRowValues) );
  }
  // /////////////////////////////////////////////////////////////////////////
  // 
  // Reading and Writing values
  //

  private static final long firstRowBit=3L;

  /**
   * These tree row-value bits are added by getRowValueMask and tested in setRowValues.
   */
  static protected final long rowLevel_BIT      = 8L;
  static protected final long rowExpands_BIT    = 16L;
  static protected final long rowIsExpanded_BIT = 32L;
 
  static protected final long rowValueLast_BIT  = 3L;

  //
  // Row Values (269: expands, 270: isExpanded, 271: level)
  //

  protected long getRowValueMask(int index,long base)
  {
    // Indices 269, 270 and 271 add their tree bit to whatever bits the superclass set; other
    // indices pass through unchanged.
    base=super.getRowValueMask(index,base);
    switch(index)
    {
      case 269:            
        base|=rowExpands_BIT;       break;
      case 270:         
        base|=rowIsExpanded_BIT;    break;
      case 271:
        base|=rowLevel_BIT;         break;
    }
    return base;
  }

  protected Object getRowValueByIndex(MlGridRow r,int index)
  {
    // A non-null result from the superclass wins; tree values are boxed only for 269 to 271, and
    // any other unknown index yields null.
    Object ret=super.getRowValueByIndex(r,index);
    if( ret != null )
      return ret;

    MlTreeRowValues v=(MlTreeRowValues)r.getValues();
    switch(index)
    {
      case 269:
        ret = new Boolean(v.expands);     break;
      case 270:
        ret = new Boolean(v.isExpanded);  break;

      case 271:
        ret = new Integer(v.level);       break;        
    }
    return ret;
  }

  protected boolean setRowValues(MlGridRow rc,long mask)
  {
    boolean ret = super.setRowValues(rc,mask);

    // A null row means the defaults for rows created later are being updated; this path always
    // returns false.
    if( rc == null ) 
    {
      MlTreeRowValues def=(MlTreeRowValues)_defRowValues;

      if( (mask & rowLevel_BIT) > 0 )
        def.level=_rowLevel;
      if( (mask & rowExpands_BIT) > 0 )
        def.expands=_rowExpands;
      if( (mask & rowIsExpanded_BIT) > 0 )
        def.isExpanded=_rowIsExpanded;
      return false;
    }

    MlTreeRowValues v=(MlTreeRowValues)rc.getValues();

    // row height changed
    if( (mask & 1L) > 0 && ret )
      _recalcTreeWidth=true;
    if( (mask & rowLevel_BIT) > 0 ) 
    {
      // The values come from the fields that setSubValues staged before it called the superclass.
      v.level=_rowLevel;
      _recalcTreeWidth=true;
      _vertVisChangedHint=true;
      ret=true;
    }
    if( (mask & rowExpands_BIT) > 0 )
    {
      v.expands=_rowExpands;
      _vertVisChangedHint=true;
      ret=true;
    }
    if( (mask & rowIsExpanded_BIT) > 0 )
    {
      v.isExpanded=_rowIsExpanded;
      _vertVisChangedHint=true;
      ret=true;
    }

    return ret;
  }

  /**
   * Staging fields, filled by setSubValues and read by setRowValues.
   */
  protected int _rowLevel;
  protected boolean _rowExpands;
  protected boolean _rowIsExpanded;

  synchronized protected void setSubValues(MlResources to)
  {
    int numV = to.getCount();
    for(int i=0; i<numV; i++ )
    {
      MlResource re=to.getResource(i);
      if( re.applied ) continue;
      if( !re.converted ) continue;

      // type 1: int, type 3: boolean
      int cval=0;
      if( re.type==1 )
        cval=((Integer)re.value).intValue();

      boolean bval=false;
      if( re.type==3 )
        bval=((Boolean)re.value).booleanValue();

      // Only staged here, not marked applied, so the superclass still processes these resources.
      switch(re.index )
      {
        case 271:
          _rowLevel=cval;         break;
        case 269:
          _rowExpands=bval;       break;
        case 270:
          _rowIsExpanded=bval;    break;
      }
    }
    super.setSubValues(to);
  }
  // /////////////////////////////////////////////////////////////////////////
  // Cell Values
  //  
  protected boolean setCellValuesResize(MlGridRow rm,MlGridColumn cm,MlGridCell ce,long mask)
  {
    boolean ret=super.setCellValuesResize(rm,cm,ce,mask);

    // Only the first non-heading column, and only data rows between the heading rows and
    // _headingRowCount+_rowCount.
    if( cm.getPos() != _headingColCount ) return ret;
    if( rm.getPos() < _headingRowCount  ) return ret;    
    if( rm.getPos() >= (_headingRowCount+_rowCount)  ) return ret;
    
    // cell image changed
    if( (mask & 0x80L) > 0 )
    {
      rm.heightChanged();
      cm.widthChanged();
      ((MlTreeRowValues)rm.getValues()).stringWidthValid=false;
      ret=true;
    }
    // cell string changed
    if( (mask & 0x20000L) > 0 )
    {      
      cm.widthChanged();
      ((MlTreeRowValues)rm.getValues()).stringWidthValid=false;
      ret=true;
    }
    return ret;
  }

  synchronized protected void setValuesConverted(MlResources to)
  {
    // Runs the superclass first, then claims indices 170, 169 and 171 by marking them applied.
    super.setValuesConverted(to);

    boolean layIt=false,drawIt=false;
    int numV=to.getCount();
    for(int i=0; i<numV; i++ )
    {
      MlResource re=to.getResource(i);
      if(re.applied) continue;
      if(!re.converted) continue;

      int cval=0;
      if( re.type==1 )
        cval=((Integer)re.value).intValue();

      // 170: level spacing, 169: line color, 171: plus/minus color
      switch(re.index )
      {
        case 170:
          _levelSpacing=cval;
          _recalcTreeWidth=true;
          re.applied=true;                 break;
        case 169:
          _lineColor=(Color)re.value;
          drawIt=true;
          re.applied=true;                 break;
        case 171:
          _pmColor=(Color)re.value;
          drawIt=true;
          re.applied=true;                 break;
      }
    }
    // setRowValues can also set _recalcTreeWidth. It is consumed and cleared here: column 0's
    // width is invalidated and a layout and a full redraw follow.
    if( _recalcTreeWidth )
    {
      MlGridColumn cm=getColumn(1,0);
      if(cm!=null)  cm.widthChanged();
      _recalcTreeWidth=false;
      layIt=true;
    }
    if( layIt )
      doLayout(0);

    if( layIt || drawIt )
      redrawAll(); 
  }

  // /////////////////////////////////////////////////////////////////////////
  // Default Images
  //
  
  protected boolean _defaultImagesCreated;
  protected Image _fileImage,_folderOpenImage,_folderImage;

  protected void createDefaultImages() {
    MlIconMaker im=new MlIconMaker();
    // Three 16x16 icons are built one after another from the same maker.
    im.setDimensions(16,16);
    // Packed ARGB: opaque gray (128,128,128) for 'G' and opaque (224,224,0) for 'Y'.
    im.setColor('G',(255<<24)|(128<<16)|(128<<8)|(128<<0));
    im.setColor('Y',(255<<24)|(224<<16)|(224<<8)|(0<<0));

    //
    // Image for file (paper)
    //
    im.setPixels("   GGGGGGGGG    ");
    im.setPixels("  GWWWWWWWWKK   ");
    im.setPixels("  GWWWWWWWWKWK  ");
    im.setPixels("  GWWWWWWWWKKKK ");
    im.setPixels("  GWWWWWWWWWWGK ");
    im.setPixels("  GWKKKKKKKKWGK ");
    im.setPixels("  GWWWWWWWWWWGK ");
    im.setPixels("  GWWWWWWWWWWGK ");
    im.setPixels("  GWKKKKKKKKWGK ");
    im.setPixels("  GWWWWWWWWWWGK ");
    im.setPixels("  GWWWWWWWWWWGK ");
    im.setPixels("  GWKKKKKKKKWGK ");
    im.setPixels("  GWWWWWWWWWWGK ");
    im.setPixels("  GWWWWWWWWWWGK ");
    im.setPixels("  GGGGGGGGGGGGK ");
    im.setPixels("   KKKKKKKKKKKK ");

    _fileImage=im.createImage(this);
    // Clears the pixel rows so that the next icon starts empty.
    im.clear();

    //
    // Folder icon
    //
    im.setPixels("                ");
    im.setPixels("                ");
    im.setPixels("     GGGGGG     ");
    im.setPixels("    GYYYYYYG    ");
    im.setPixels("  GGYYYYYYYYGG  ");
    im.setPixels(" GWWWWWWWWWWWYG ");
    im.setPixels(" GWYYYYYYYYYYYGK");
    im.setPixels(" GWYYYYYYYYYYYGK");
    im.setPixels(" GWYYYYYYYYYYYGK");
    im.setPixels(" GWYYYYYYYYYYYGK");
    im.setPixels(" GWYYYYYYYYYYYGK");
    im.setPixels(" GWYYYYYYYYYYYGK");
    im.setPixels(" GWYYYYYYYYYYYGK");
    im.setPixels(" GYYYYYYYYYYYYGK");
    im.setPixels("  GGGGGGGGGGGGKK");
    im.setPixels("   KKKKKKKKKKKK ");

    _folderImage=im.createImage(this);
    im.clear();
    
    //
    // Open folder icon
    //
    im.setPixels("                ");
    im.setPixels("                ");
    im.setPixels("     GGGGGG     ");
    im.setPixels("    GYYYYYYG    ");
    im.setPixels("  GGYYYYYYYYGG  ");
    im.setPixels(" GYYYYYYYYYYYYG ");
    im.setPixels(" GYYYYYYYYYYYYGK");
    im.setPixels("GGGGGGGGGGGYYYGK");
    im.setPixels("GWWWWWWWWWYKYYGK");
    im.setPixels("GWYYYYYYYYYKYYGK");
    im.setPixels(" GYYYYYYYYYYKYGK");
    im.setPixels(" GYYYYYYYYYYKYGK");
    im.setPixels("  GYYYYYYYYYYKGK");
    im.setPixels("  GYYYYYYYYYYKGK");
    im.setPixels("   GGGGGGGGGGGKK");
    im.setPixels("    KKKKKKKKKKK ");

    _folderOpenImage=im.createImage(this);

    _defaultImagesCreated=true;
  }
  // /////////////////////////////////////////////////////////////////////////
  // Properties
  //
  protected int _levelSpacing;
  protected Color _lineColor,_pmColor;

  protected void initTreeProperties()
  {
    // Defaults: 9-pixel level spacing, dark gray lines and a black plus/minus indicator.
    _levelSpacing=9;
    _lineColor=new Color(70,70,70);
    _pmColor=new Color(0,0,0);
  }  
  // /////////////////////////////////////////////////////////////////////////
  // Helper function
  //
  public int getLevelSpacing()
  {
    return _levelSpacing;
  }
  /**
   * The indentation depends on the spacing, so column 0's width is invalidated before the layout
   * and redraw.
   */
  public void setLevelSpacing(int levelSpacing)
  {
    _levelSpacing=levelSpacing;

    MlGridColumn cm=getColumn(1,0);
    if(cm!=null)  
      cm.widthChanged();

    doLayout();
    draw();
  }
  public Color getLineColor()
  {
    return _lineColor;
  }
  /**
   * Only a redraw, because the layout does not depend on colours.
   */
  public void setLineColor(Color color)
  {
    _lineColor=color;
    draw();
  }
  public Color getPlusMinusColor()
  {
    return _pmColor;
  }
  public void setPlusMinus(Color color)
  {
    _pmColor=color;
    draw();
  }
  // /////////////////////////////////////////////////////////////////////////
  // Listeners
  //
  protected MlTreeListener _treeListener;

  public synchronized void addMlTreeListener(MlTreeListener l) 
  {
    // The multicaster chain stays null while no listener is registered.
    _treeListener = MlEventMulticaster.add(_treeListener,l);
  }

  public synchronized void removeMlTreeListener(MlTreeListener l) 
  {
    _treeListener = MlEventMulticaster.remove(_treeListener,l);
  }

  protected void notifyEvent(int id,int rtype,int rpos,int ctype,int cpos,AWTEvent sou,Object obj)
  {
    // Goes through AWT dispatch, so the event reaches processEvent below rather than the listeners
    // directly.
    dispatchEvent(new MlTreeEvent(this,id,rtype,rpos,ctype,cpos,sou,obj));
  }

  protected void processEvent(AWTEvent e)
  {
    if( e instanceof MlTreeEvent )
    {
      processMlTreeEvent((MlTreeEvent)e);
    }
    else
    {
      super.processEvent(e);
    }
  }
  protected void processMlTreeEvent(MlTreeEvent e)
  {
    if( _treeListener != null )
      _treeListener.onTreeEvent(e);
  }
  // /////////////////////////////////////////////////////////////////////////
  // Event handler
  //
  protected MlTreeEventHandler _handler;

  // /////////////////////////////////////////////////////////////////////////
  // These functions are here to make it a little easier to add rows to the
  // tree grid.  They must run single threaded (i call setValue)
  //
  public void addRow(int level,boolean expands,String name)
  {     
    // Appends an expanded row with no image.
    addRow(level,expands,true,-1,null,name);
  }

  public synchronized void addRow(int level,boolean expands,boolean exp,
                                  int pos,Image ic,String name)
  {
    MlTreeRowDefinition to=new MlTreeRowDefinition();
    to.level=level;
    to.expands=expands;
    to.isExpanded=exp;
    to.image=ic;
    to.string=name;

    MlTreeRowDefinition[] a=new MlTreeRowDefinition[1];
    a[0]=to;

    addRows(a,pos);
  }

  public synchronized void addRows(MlTreeRowDefinition[] ro,int pos)
  {
    int cnt=ro.length;
    if( cnt <=0 ) return;

    // Any position outside 0.._rowCount means append.
    if( pos < 0 || pos > _rowCount )
      pos=_rowCount;

    // Freezes the layout only if the caller has not, so a surrounding frozen section stays frozen
    // afterwards.
    boolean outerFrozen=_layoutFrozen;
    if( !outerFrozen )
      setValue("layoutFrozen",true);

    addRows(1,pos,cnt);

    MlResources to=new MlResources();
    for(int i=0;i<cnt;i++)
    {
      MlGridRow rm=getRow(1,pos+i);
      if(rm==null) continue;

      MlTreeRowValues rmv=(MlTreeRowValues)rm.getValues();
      int ls=ro[i].level;
      // Negative levels are clamped to 0.
      if( ls < 0 ) 
         ls=0;

      // The tree fields are written straight onto the row values, not through setValues, so
      // setRowValues does not run for them.
      rmv.level=ls;
      rmv.expands=ro[i].expands;
      rmv.isExpanded=ro[i].isExpanded;
      rmv.userObject=ro[i].userObject;

      // The cell string and image go through setValues, so setCellValuesResize invalidates the
      // tree column's width.
      to.clear();
      to.add("row",pos+i);
      to.add("column",0);
      to.add("cellString",ro[i].string);
      to.add("cellImage",ro[i].image);
      setValues(to);              
    }

    if( !outerFrozen )
      setValue("layoutFrozen",false);		// ! restore previous state
  }

  public void collapseRow(int pos,boolean sendevent)
  {    
    changeRowState(pos,null,false,false,sendevent);
  }    

  /**
   * Counts every deeper row that follows, hidden or not, and not only direct children. For
   * example, with levels 0, 1, 2, 1, 0 it returns 3 for row 0. A row that cannot expand returns 0
   * even when deeper rows follow it.
   */
  public synchronized int countRowChildren(int pos)
  {
    MlGridRow gr = getRow(1,pos);
    if( gr == null ) 
       return 0;

    MlTreeRowValues rv=(MlTreeRowValues)gr.getValues();
    if( !rv.expands ) 
       return 0;

    int level=rv.level;
    for(int row=pos+1; ;row++)
    {
      MlGridRow rm=getRow(1,row);
      if( rm==null )
        return (row-pos-1);
      rv=(MlTreeRowValues)rm.getValues();
      if( rv.level <= level )
        return (row-pos-1);
    }
  }

  /**
   * Never toggles, and passes no source event.
   */
  public void expandRow(int pos,boolean sendevent)
  {    
    changeRowState(pos,null,true,false,sendevent);
  }   

  // /////////////////////////////////////////////////////////////////////////
  // tree needs to work different for tree lines    
  //
  protected int _linesMaxLevel;
  /**
   * The connector chars, levels per row, with capacity _linesSize chars.
   */
  protected char[] _linesData;
  protected int _linesSize;
  protected boolean _recalcTreeWidth;
}
