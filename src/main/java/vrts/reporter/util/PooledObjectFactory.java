package vrts.reporter.util;

public interface PooledObjectFactory {

   /**
    * Creates a new instance of the pooled object.
    * This object must be compatible with the reusable interface.
    * You cannot assume the size, in that we may start pooling
    * right away and recycle right away.  
    * 
    * @return null is returned if an instance cannot be created.
    */
   Reusable create();


   /**
    * Gets the type of object the factory is supporting.
    * 
    * @return Class - The type of object that the factory instantiates.
    */
   Class getType();

   /**
    * Gets the duration for object pooling in milliseconds.  
    * 
    * @return The object duration in milliseconds.  
    *  
    */
   long getPooledDuration();


   /**
    * Gets the minimum number of objects to pool for this type.  Set
    * the value to zero to ensure that all instances are discarded.
    * 
    * @return A value of 1 indicates that the default create will keep a minumim 
    * of 1 entry.  That is, one object will always be pooled after 
    * the first instance is returned to the pool.
    * 
    * @see vrts.reporter.util.PoolManager#cleanUp()
    */
   int getPooledMinimum();
}
