package vrts.reporter.util;

/**
 * Pooled objects are also hash keys in the pool tables, so hashCode and equals must stay stable
 * while an object is pooled.
 */
public interface Reusable {



   /**
    * Recycles the object by reseting state so the to the default 
    * state.  This ensures that the object is ready for reuse by the 
    * system.
    */
   public void recycle();

   /**
    * Verifies the objects validity for reuse.
    * @return boolean - true if the object instance is valid for reuse.
    */
   public boolean verify();

   /**
    * Called prior to the pooled object destruction.  This
    * gives the object a chance to clean up any underlying 
    * resources.
    */
   public void expire();

}
