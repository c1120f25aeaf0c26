package vrts.reporter.util;

import java.util.Enumeration;
import java.util.Hashtable;

/** 
 * 
 * Pool manager is a lightweight object pooling implementation.
 * 
 *  
 */
public final class PoolManager {

   /**
    * Default cleanup interval: 30 * 1000 = 30000 ms, i.e. 30 seconds.
    */
   private final static long DEFAULT_CU_FREQ = 30 * 1000;

   private static PoolManager m_SharedInstance = null;
   /**
    * Read only when the shared instance is built, so it must be set before the first
    * getSharedInstance call.
    */
   private static boolean m_DoCleanup = true;
   private static boolean m_IsActive = true;
   /**
    * Shared monitor for the cleanup thread's waits and for the wakeups from setActive and
    * setCleanUpFrequency.
    */
   private static Object m_Token = new Object();

   private Hashtable m_FactoryTable = null;
   private Hashtable m_PoolTable = null;
   private Hashtable m_ObjectToClassMap = null;

   private long m_CleanUpFrequency = 0;
   private Thread m_CleanUpThread = null;


   /**
    *  Constructor
    * 
    */
   private PoolManager(){
      super();

      m_FactoryTable = new Hashtable();
      m_PoolTable = new Hashtable();
      m_ObjectToClassMap = new Hashtable();

      if(m_DoCleanup) {
         // Called before the thread starts, so its notify wakes no one.
         setCleanUpFrequency(DEFAULT_CU_FREQ);
         m_CleanUpThread = new CleanUpThread(this);
         m_CleanUpThread.start();
      }
   }

   /**
    * Turns the clean up thread off/on by setting the clean up flag. When
    * turning on, the PoolManager should be set to active via setActive to have
    * any effect.
    * 
    * @param cleanup - indicates whether to do cleanup at all.
    */
   public static void setUseCleanUpThread(boolean cleanup) {
      m_DoCleanup = cleanup;
   }

   /** 
    * Sets the state for the PoolManager.  If the value is false,  no 
    * cleanUp operations are performed.  Also no objects will be 
    * stored for re-use.
    * 
    *  This value should be set when the application using it is already
    *  intercepting garbage collection.
    * 
    * @param isActive - indicates the pool manager state.
    * 
    */
   public static void setActive(boolean isActive) {

      m_IsActive = isActive;

      if(m_IsActive) {
         synchronized(m_Token) {
            // Wakes a cleanup thread that is waiting because the manager was inactive.
            m_Token.notify();
         }
      }
      
   }

   /**
    * Gets a flag indicating the pools use state.  If the value is false,  no 
    * cleanUp operations are performed.  Also no objects will be 
    * stored for re-use.  The default is true.
    * 
    * @return boolean idnicating the activation state of the pool.
    */
   public static boolean isActive() {
      return m_IsActive;
   }

   /**
    * Gets the shared instance of the PoolManager.  
    * 
    * @return PoolManager - the shared instance.
    */
   public static synchronized PoolManager getSharedInstance() {
      if(m_SharedInstance == null) {
         m_SharedInstance = new PoolManager();
      }
      return m_SharedInstance;
   }


   /**
    * Sets the cleanup frequency for cleanup in milliseconds.  That is, the
    * amount of time between checking for stale pooled objects to remove.
    * 
    * @param duration -  the duration to wait between checking for stale
    *                    objects.
    */
   public void setCleanUpFrequency(long duration) {
      synchronized(m_Token) {
         m_CleanUpFrequency = duration;

         // Ends the current timed wait early, so the new frequency applies from the next wait.
         m_Token.notify();
      }
   }


   /** 
    * Gets the pool manager clean up frequency for garbage collection.
    * 
    * @return long -  The clean up frequency.
    */
   public long getCleanUpFrequency() {
      return m_CleanUpFrequency;
   }


   /**
    * Registers a create factory within the manager.
    * 
    * @param factory
    */
   public void registerFactory(PooledObjectFactory factory) {
      // Factories are keyed by type; registering a second factory for a type replaces the first.
      if (factory != null && factory.getType() != null) {
         m_FactoryTable.put(factory.getType(), factory);
      }
   }


   /**
    * Cleanup operation that removes pooled objects that are outside of the 
    * pooled objects factory policy.
    * 
    */
   public synchronized void cleanUp() {

      // We will use a consistent time value for the pass.
      long instance = System.currentTimeMillis();

      // Runs on the cleanup thread while the manager's monitor is held, so checkIn and checkOut
      // are locked out for the whole pass.
      Enumeration classes = m_PoolTable.keys();

      while(classes.hasMoreElements()) {
         Object type = classes.nextElement();
         
         // Determine the duration for the pooled object
         PooledObjectFactory factory = (PooledObjectFactory)m_FactoryTable.get(type); 
         if (factory != null) {
            long duration = factory.getPooledDuration();
            // Zero or negative means no expiry, which is the default factory's case.
            if(duration < 1) {
               // Durration is disabled so continue.
               continue;
            }

            int min = factory.getPooledMinimum();

            // Got a expiry policy for this
            Hashtable pool = (Hashtable)m_PoolTable.get(type);
            Enumeration objects = pool.keys();

            int toRemove = 0;
            int size = pool.size();

            // Process the list 
            while(objects.hasMoreElements() &&
                  (size - toRemove) > min) {

               // Is this object past it prime.
               Reusable obj = (Reusable)objects.nextElement();
               long last = ((Long)pool.get(obj)).longValue();
               if((instance - last) > duration) {

                  // This is deader than dead
                  pool.remove(obj);
                  // Dropping the mapping means the same object, if checked in again, is no longer
                  // accepted.
                  m_ObjectToClassMap.remove(String.valueOf(obj.hashCode()));
                  obj.expire();
                  obj = null;
                  toRemove++;
               }
            }      

            // Try to clean up gc.
            if(toRemove > 0) {
               // Asks for a collection only when something was actually discarded.
               System.gc();
            }
         }
      }
   }

   

   /**
    * Checks out a reusable object.  A null value is returned if an instance
    * cannot be created.
    * 
    *
    */
   public synchronized Reusable checkOut(Class type) {
      
      Reusable ret = null;
      Reusable temp = null;
      
      if(type == null) {
         throw new IllegalArgumentException("CheckOut class type cannot be null.");
      }
      
      // NOTE: TODO: Async pooling or pool integrity with multiple threads.
      //             may need to remove objects from pool on cleanup thread
      //             However, access will be faster as no synchronization will
      //             be needed.
            

      Hashtable pool = (Hashtable)m_PoolTable.get(type);
      if(pool != null) {
         // Got some possible items.
         Enumeration objects = pool.keys();         
         while(objects.hasMoreElements() && ret == null) {

            temp = (Reusable)objects.nextElement();
            // Every object taken from the pool leaves it, whether it passes verify or not.
            pool.remove(temp);

            if(temp.verify()) {
               ret = temp;
               temp = null;
            }
            else {
               // Not valid, expire it.
               temp.expire();
               temp = null;
            }
         }
      }

      // Create new object.
      if(ret == null) {
         // Without a factory, the type must have a public no-argument constructor and implement
         // Reusable, or null is returned.
         ret = createNew(type);
      }

      return ret;
   }


   /**
    * Creates a new instance for the indicated type.
    * 
    * @param type
    * 
    * @return A new instance object ready for use.
    */
   private Reusable createNew(Class type) {

      Reusable ret = null;
      PooledObjectFactory factory = null;

      // Get the factory.
      factory =(PooledObjectFactory)m_FactoryTable.get(type);
      if(factory == null) {
         factory = new DefaultPoolFactory(type);
         registerFactory(factory);
      }

      if(factory != null) {
         ret = factory.create();
         if(ret != null) {
            // Map the class for future checkin.
            m_ObjectToClassMap.put(String.valueOf(ret.hashCode()), type);
         }
      }

      return ret;
   }


   /**
    * Checks in a Reusable instance for access later.
    * 
    * @param obj - The object being checked in.
    */
   public synchronized void checkIn(Reusable obj) {

      Hashtable pool = null;
      Object type = null;

      // While inactive, or for objects this manager never created, checkIn does nothing and the
      // object is simply dropped.
      if(obj != null && m_IsActive) {

         type = m_ObjectToClassMap.get(String.valueOf(obj.hashCode()));

         if(type != null) {

            // Valid type so check it into the pool.
            pool = (Hashtable)m_PoolTable.get(type);
            if(pool == null) {
               // Pool doesn't exist so create it.
               pool = new Hashtable();
               m_PoolTable.put(type, pool);
            }
            // State is reset on return, and the entry records when the object went idle for
            // cleanUp.
            obj.recycle();
            pool.put(obj, new Long(System.currentTimeMillis()));
         }
      }

   }


   /**
    * CleanUpThread represents the thread used to move unused objects from the pools
    * that are outside of their expiration durration.
    * 
    *
    */
   static class CleanUpThread extends Thread {

      private final PoolManager poolManager;


      public CleanUpThread(PoolManager poolManager) { 

         this.poolManager = poolManager;
         // The thread is not a daemon, so once started it keeps the JVM alive.
         super.setName("SIG:PoolMgr:CleanUp");
      }

      /**
       * Runs the garbage collection intercepts.  If the poll frequency changes,
       * the thread will stop waiting the next frequency and update accordingly.
       * If the frequency is set at zero(0) the thread waits until notified.
       * 
       * @see java.lang.Runnable#run()
       */
      @Override
      public void run() {
         
         while(true) {
            synchronized(m_Token) {
               if(!PoolManager.isActive()) {
                  // Not active so wait until activated.
                  try {
                     // Waits here while inactive; setActive(true) sends the notify that wakes it.
                     m_Token.wait();
                  }
                  catch(InterruptedException e) {
                  }
               }

               try {
                  // With a frequency of 0, wait(0) blocks until notified. A negative frequency
                  // makes wait throw IllegalArgumentException and ends the thread.
                  m_Token.wait(poolManager.getCleanUpFrequency());
               }
               catch(InterruptedException e) {
               }

               // PoolManager.cleanUp is synchronized, so this thread takes the manager's monitor
               // while still holding m_Token.
               poolManager.cleanUp();

               // Execution complete for this sequence 
               // so notify the next thread.
               m_Token.notify();
            }
         }
      }
   }


   /**
    * DefaultPoolFactory provides the default object create behavior if no object 
    * factory is associated with the pooled object.
    * 
    *
    */
   class DefaultPoolFactory implements PooledObjectFactory {

      Class m_Type = null;

      /**
       * Constructor for the DefaultPoolFactory instance.
       * 
       * @param type - The object type to create instances for.
       */
      public DefaultPoolFactory(Class type) {
         m_Type = type;
      }

      /**
       * Creates a new instance of the pooled object.
       * 
       * @return Reusable - null is returned if an instance cannot be created.
       * 
       * @see vrts.reporter.util.PooledObjectFactory#create()
       */
      public Reusable create() {
         
         try {
            return (Reusable)m_Type.newInstance();
         }
         catch(Exception e) {
            e.printStackTrace();
         }

         return null;
      }


      /**
       * Gets the type of object the factory is supporting.
       * 
       * @return Class - The type of object that the factory instantiates.
       * 
       * @see vrts.reporter.util.PooledObjectFactory#getType()
       */
      public Class getType() {
         return m_Type;
      }


      /**
       * Gets the duration for object pooling.  
       * 
       * @return The object duration in milliseconds.  Default returns -1 to allow 
       *         for indefinite duration.
       */
      public long getPooledDuration() {
         // Default behavior is no expiration policy.
         return -1;
      }


      /**
       * Gets the minimum number of objects to pool for this 
       * type.
       * 
       * @return 1 indicates that the default create will keep a minumim 
       * of 1 entry.  That is, one object will always be pooled after 
       * the first instance is created.
       * 
       * @see vrts.reporter.util.PooledObjectFactory#getPooledMinimum()
       */
      public int getPooledMinimum() {
         // Keeps at least one idle object, but only matters for types whose duration is positive.
         return 1;
      }
   }// class DefaultPoolFactory();

}
