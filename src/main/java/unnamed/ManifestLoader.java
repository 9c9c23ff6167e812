/*
 * Fetches a JSON manifest through an AsyncUrlFetcher, turns it into a ContextHost held in data,
 * and tracks progress in loadState, which is stored multiplied and read back through 211326051. A
 * load method stores the URL, starts a request in loader and writes 0. Each later refresh call
 * then dispatches on the decoded state: state 0 polls the request and parses it once done, and
 * state 1 waits for the per-item requests of data.items. parseManifest and parseString parse text
 * passed in directly. The accessors read fields of data, and layoutCell and clampUv are
 * stand-alone static helpers.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class ManifestLoader {

   /**
    * Equals the bound that parseManifest and parseString compare the decoded state against, though
    * they use the literal 3.
    */
   public static final int STATE_READY          = 3;
   /**
    * Returned by lookupInt and getIntByName when the name is absent, so a stored value of -1
    * cannot be told apart from a missing one.
    */
   public static final int NOT_FOUND            = -1;
   /**
    * Has the same value as the stateIndex chosen when a parse leaves data.items empty.
    */
   public static final int STATE_PARSED         = 2;
   // kept encoded; decoded by multiplying with 211326051
   int             loadState    = 876180149;
   /**
    * Created and configured only by the initConfig family; each call replaces the previous holder.
    */
   ConfigHolder    config;
   /**
    * Parsed manifest content, null until a version-2 build succeeds or a copy takes it. The
    * version-below-2 paths call data.parse on it, so they need it set beforehand.
    */
   ContextHost data;
   String          sourceUrl;
   /**
    * Pending request, set by the load methods and dropped once its bytes are handled or by
    * clearLoader; while it is non-null, state 0 keeps polling it.
    */
   Node2        loader;
   String   configName;
   /**
    * Passed to Category.build on the version-2 path; replaced only when a load call supplies a
    * non-empty scriptKey.
    */
   String   configKey;                   
   /**
    * Holds the manifest's "version" times 1574746731 and is read back times 195764803; the initial
    * 0 reads as 0.
    */
   int             version      = 0;
   /**
    * The decoded state in which refresh polls the pending request; load methods enter it by
    * writing 0.
    */
   static final int        STATE_INIT                         = 0;
   static FileGroup sharedInstance;
   static final double ANGLE_STEP = 0.0003834951969714103;
   
   /**
    * hasData, isLoaded, isReady and isAvailable all answer the same question: whether data has
    * been set.
    */
   public boolean hasData() {
      return null != data;
   }
   
   /**
    * Shares config, data and the strings with other, so a change to the shared data is visible
    * from both. A null argument leaves every field at its initial value.
    */
   public ManifestLoader(ManifestLoader other) {
      if(null == other)
         return;
      this.config = other.config;
      this.data = other.data;
      this.loadState = other.loadState * 1;
      this.sourceUrl = other.sourceUrl;
      this.configName = other.configName;
      this.configKey = other.configKey;
      // The copy starts without a request, so only the original polls and consumes the pending
      // fetch.
      this.loader = null;
      this.version = 1 * other.version;
   }
   /**
    * Returns the shared holder; like most public methods here, it rewraps a RuntimeException
    * through ExceptionWrapper.wrap with a short tag.
    */
   public ConfigHolder getConfig(int unused){
      try {
         return config;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ap(").append(')').toString());
      }
   }

   /**
    * Needs data to be set; with data null the field access throws NullPointerException. getFiles
    * and getLists return the same list.
    */
   public ArrayList getEntries(){return data.entries;}

   /**
    * Parses json into the existing data and returns true when the resulting decoded state is below
    * 3. ignored must exceed 2146000916: a smaller value makes the parse-failure, non-empty-items
    * and success branches throw IllegalStateException, which the outer catch wraps.
    */
   public boolean parseManifest(String json, AsyncUrlFetcher loadContext, int ignored) {
      try {
         try {
            // json.getBytes uses the platform default charset. An UnsupportedEncodingException
            // ends in the catch below, which marks failure but still reaches the state check.
            JsonContent content = new JsonContent(json.getBytes());
            JSONObject jobj= content.getJsonObject((byte)-3);
            
            // auto detect version
            try{
               // A missing or non-integer "version" throws from getInt, as does a null jobj. Both
               // land in the catch, which drops the request, writes the failed state and returns
               // false.
               version = jobj.getInt("version") * 1574746731;
            }
            catch(Exception ex){
               clearLoader((short)-9699);
               loadState =  -962113598;
               return false;
            }
            // data.parse receives the decoded version; a false result means the manifest was
            // rejected.
            if(!data.parse(jobj, 195764803 * version, loadContext, (byte)-1))
            {
               if(ignored <= 2146000916)
                  throw new IllegalStateException();
               loadState =  -962113598;
               return false;
            }
            int stateIndex;
            // The stateIndex choice decides what refresh does next: 1 keeps checking item
            // requests, and 2 has nothing left to wait for.
            if(!data.items.isEmpty()) {
               if(ignored <= 2146000916)
                  throw new IllegalStateException();
               stateIndex = 1;
            } else {
               stateIndex = 2;
            }
            // Stores stateIndex in encoded form for the decoded comparisons elsewhere.
            loadState =  stateIndex * -876180149;
         } catch (UnsupportedEncodingException e) {
            loadState =  -962113598;
         }
         if(loadState *  211326051 < 3) {
            if(ignored <= 2146000916)
               throw new IllegalStateException();
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.at(").append(')').toString());
      }
   }

   /**
    * Consumes the finished request once: it reads the bytes, parses them by version and then drops
    * loader. While the request is still running, it does nothing.
    */
   void reloadFromLoader(AsyncUrlFetcher loadcontext) {
      if(null != loader && loader.isDone(838239999)) {
         byte[] bytes = loader.getBytes(-1860511057);
         // Null bytes mean the fetch produced nothing, so the request is dropped and a failure
         // state is written.
         if(bytes == null) {
            clearLoader((short)1099);
            loadState =  790246700;
            return;
         }
         try {
            JsonContent content = new JsonContent(bytes);
            JSONObject jobj= content.getJsonObject((byte)-113);
            // A null object returns while loader is still set, so the next call reads the same
            // bytes again.
            if(jobj == null) {
               return;
            }
            
            // auto detect version
            try{
               version = jobj.getInt("version") * 1574746731;
            }
            catch(Exception ex){
               clearLoader((short)1474);
               loadState =  -962113598;
               return;
            }
            // A decoded version below 2 is parsed into the existing data, and exactly 2 builds a
            // fresh ContextHost. Any higher version skips both and keeps the current data.
            if(195764803 * version < 2) {
               if(!data.parse(jobj, version * 195764803, loadcontext, (byte)-1))
               {
                  loadState =  -962113598;
               }
            } else if(version * 195764803 == 2) {
               // The version-2 path builds data from a Category keyed by configKey; a null build
               // result writes its own failure state.
               Category category = Level.getCategory((byte)8);
               category.parse(jobj, 195764803 * version, loadcontext, -467091703);
               data = category.build(configKey, (byte)-85);
               if(null != data) {
                  // Any state checkAssetsReady writes is overwritten right after, and again by the
                  // item check below.
                  checkAssetsReady(2132954785);
                  loadState =  -876180149;
               } else {
                  loadState =  -1838293747;
               }
            }
         } catch (UnsupportedEncodingException e) {
            clearLoader((short)10398);
            loadState =  -962113598;
            return;
         }
         // Whenever data exists, the final state depends only on whether data.items is empty,
         // replacing the failure state written after a rejected version-below-2 parse.
         if(data != null) {
            loadState =  ((!data.items.isEmpty())? 1: 2) * -876180149;
         }
         // Dropping the request stops later calls from parsing the same response again.
         loader = null;
      }
   }

   /**
    * Returns data.assets; getLists2 and getLists2Alt return the same list.
    */
   public ArrayList getAssets(int unused){
      try {
         return data.assets;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ag(").append(')').toString());
      }
   }
   public ArrayList getFiles(int unused){
      try {
         return data.entries;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.au(").append(')').toString());
      }
   }

   /**
    * Returns the boxed Integer for name unboxed, or NOT_FOUND when absent. Passing 1947738874
    * makes a found name throw IllegalStateException, which is rewrapped.
    */
   public int lookupInt(String name, int ignored){
      try {
         int intValue;
         if(data.intValues.containsKey(name)) {
            if(ignored == 1947738874)
               throw new IllegalStateException();
            intValue = (Integer) data.intValues.get(name);
         } else {
            intValue = NOT_FOUND;
         }
         return intValue;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.aa(").append(')').toString());
      }
   }      
   /**
    * Returns the decoded state of l, the same value getStateValue gives.
    */
   public static  int getStateCode(ManifestLoader l,int unused){
      if(l == null)
         return l.getScaledState(unused);
      try {
         return l.loadState * 211326051;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.al(").append(')').toString());
      }
   }
   /**
    * Advances loading by one step per call: it polls or parses the pending request in state 0 and
    * checks item requests in state 1. Every other decoded state is left alone.
    */
   public void refresh(AsyncUrlFetcher loadContext){
      switch (loadState * 211326051) {
      case STATE_INIT:
         // 1587902701 is the only token applyLoader accepts while a request is pending; any other
         // value returns at once.
         applyLoader(this, loadContext, 1587902701);
         break;
      case 1:
         checkAssetsReady(-1550431238); // check if all assets are complete
         break;
      default:
         return;
      }
   }

   /**
    * Only drops the reference; nothing here tells the fetcher to stop the request.
    */
   void clearLoader(short unused){
      try {
         loader = null;
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ak(").append(')').toString());
      }
   }
   /**
    * Starts a request for url on l, like loadFromLoader. A non-null url needs ignored below
    * -84129033, or IllegalStateException is thrown and wrapped; a null or empty url returns false
    * without touching state.
    */
   public static boolean setSourceUrl(ManifestLoader l,String url, String scriptKey, AsyncUrlFetcher pool,int ignored) {
      if (l == null) {
         return l.loadFromLoader(url, url, pool, ignored);
      }
      try {
         if(url != null){
            if(ignored >= -84129033)
               throw new IllegalStateException();
            if(!url.isEmpty()){
               if(null == pool){
                  if(ignored >= -84129033)
                     throw new IllegalStateException();
                  return false;
               }
               l.clearLoader((short)-10449);
               try {
                  l.sourceUrl = url;
                  // new URL throws MalformedURLException for a bad URL before loader is set, so
                  // the catch leaves no request behind.
                  l.loader = AsyncUrlFetcher.createRequestStatic(pool, new URL(l.sourceUrl),-1352286354);
                  l.loadState =  0;
               } catch (MalformedURLException e) {
                  l.clearLoader((short)-19888);
                  l.loadState =  790246700;
                  return false;
               }
               // scriptKey must be non-null: isEmpty is called on it after the request has already
               // started.
               if(!scriptKey.isEmpty()){
                  if(ignored >= -84129033)
                     throw new IllegalStateException();
                  l.configKey = scriptKey;
               }
               return true;
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.aj(").append(')').toString());
      }
   }
   /**
    * Runs as two passes over data.items. The first returns as soon as any item request is still
    * running, so nothing is decided until all have finished. The second then picks the resulting
    * state. ignored must not be 2133757471, which throws inside the loops.
    */
   void checkAssetsReady(int ignored){
      try {
         // wait until every started asset request has finished
         for(FloatArrayHolder n : (ArrayList<FloatArrayHolder>) data.items){
            if(ignored == 2133757471)
               throw new IllegalStateException();
            if(null != n.target && !n.target.isDone(-386298731)){
               if(ignored == 2133757471)
                  throw new IllegalStateException();
               return;
            }
         }
         // Every request is done at this point. The first item with non-empty bytes sets the
         // success state and stops the scan.
         for(FloatArrayHolder n : (ArrayList<FloatArrayHolder>) data.items){
            if(ignored == 2133757471)
               throw new IllegalStateException();
            if(n.target != null){
               byte[] b = n.target.getBytes(410976648);
               if(null != b && b.length > 0){
                  if(ignored == 2133757471)
                     throw new IllegalStateException();
                  loadState =  -1752360298;
                  return;
               }
            }
         }
         // No item yielded bytes, or there were no item requests at all, so the request is dropped
         // and the other end state is written.
         clearLoader((short)-1564);
         loadState =  -85933449;
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.aw(").append(')').toString());
      }
   }
   public ArrayList getLists(){return data.entries;}  
   /**
    * getConfigRef, getConfigHandle and getConfigValue each return the same holder as getConfig.
    */
   public ConfigHolder    getConfigRef(){ return config; }
   public ConfigHolder    getConfigHandle(){ return config; }
   public ConfigHolder    getConfigValue(){ return config; }
   /**
    * Returns false for a null or empty url or a null pool without changing anything. Otherwise it
    * replaces any pending request with a new one and enters state 0. loadFromUrl, loadUrlSecond
    * and setUrlStatic follow the same steps.
    */
   public boolean loadUrl(String url, String scriptKey, AsyncUrlFetcher pool) {
      if(url == null || url.isEmpty()){
         return false;
      }
      if(null == pool){
         return false;
      }
      // The old request is dropped first, so a reload never consumes a response from the previous
      // URL.
      clearLoader((short)5537);
      try {
         sourceUrl = url;
         loader = AsyncUrlFetcher.createRequestStatic(pool, new URL(sourceUrl),2135158677);
         // Writing 0 decodes as 0, STATE_INIT, so the next refresh starts polling this request.
         loadState =  0;
      } catch (MalformedURLException e) {
         clearLoader((short)5895);
         // A malformed URL leaves no request and writes a failure state that refresh ignores.
         loadState =  790246700;
         return false;
      }
      if(!scriptKey.isEmpty()){
         configKey = scriptKey;
      }
      return true;
   }
   /**
    * Polls l's request and, once it is done, parses the body like reloadFromLoader before dropping
    * the request. Any token other than 1587902701 returns or throws at most steps; refresh and
    * refreshStatic always pass that value.
    */
   public static void applyLoader(ManifestLoader l,AsyncUrlFetcher loadcontext,int ignored) {
      if(l == null) {
         l.refreshLoader(loadcontext, ignored);
      }
      try {
         if(null != l.loader){
            if(ignored != 1587902701)
               return;
            // A request that is not yet done falls through to the final return, leaving state 0 so
            // the next refresh polls again.
            if(l.loader.isDone(1788804344)) {
               byte[] bytes = l.loader.getBytes(1987208244);
               if(bytes == null) {
                  if(ignored != 1587902701)
                     throw new IllegalStateException();
                  l.clearLoader((short)16780);
                  l.loadState =  790246700;
                  return;
               }
               try {
                  JsonContent content = new JsonContent(bytes);
                  JSONObject jobj= content.getJsonObject((byte)1);
                  // A null object keeps loader in place, so the same response is parsed again on
                  // the next call.
                  if(jobj == null) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     return;
                  }
                  
                  // auto detect version
                  try{
                     l.version = jobj.getInt("version") * 1574746731;
                  }
                  catch(Exception ex){
                     l.clearLoader((short)5504);
                     l.loadState =  -962113598;
                     return;
                  }
                  // Decoded version below 2, for example 1, feeds the existing data. The version-2
                  // branch replaces data with a newly built one.
                  if(195764803 * l.version < 2) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     if(!l.data.parse(jobj,l.version * 195764803, loadcontext, (byte)-1))
                     {
                        l.loadState =  -962113598;
                     }
                  } else if(l.version * 195764803 == 2) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     Category category = Level.getCategory((byte)8);
                     category.parse(jobj,195764803 * l.version, loadcontext, -467091703);
                     l.data =  category.build(l.configKey, (byte)94);
                     if(null != l.data) {
                        if(ignored != 1587902701)
                           throw new IllegalStateException();
                        l.checkAssetsReady(-307518633);
                        l.loadState =  -876180149;
                     } else {
                        l.loadState =  -1838293747;
                     }
                  }
               } catch (UnsupportedEncodingException e) {
                  l.clearLoader((short)3286);
                  l.loadState =  -962113598;
                  return;
               }
               // With data present, items decide the state: a non-empty list gives stateIndex 1
               // and waits for item requests, and an empty one gives 2.
               if(l.data != null) {
                  if(ignored != 1587902701)
                     throw new IllegalStateException();
                  int stateIndex;
                  if(!l.data.items.isEmpty()) {
                     if(ignored != 1587902701)
                        return;
                     stateIndex = 1;
                  } else {
                     stateIndex = 2;
                  }
                  l.loadState =  stateIndex * -876180149;
               }
               // Clearing the request ends polling for this fetch; reaching this line needs data
               // null or a finished stateIndex choice.
               l.loader = null;
               return;
            }
            if(ignored != 1587902701)
               throw new IllegalStateException();
         }
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.az(").append(')').toString());
      }
   }
	/**
	 * Starts with data and loader null, version 0 and the initial encoded loadState.
	 */
	public ManifestLoader() {
		super();
	}
	
   /**
    * Same steps and results as loadUrl.
    */
   public boolean loadFromUrl(String url, String scriptKey, AsyncUrlFetcher pool) {
      if(url == null || url.isEmpty()){
         return false;
      }
      if(null == pool){
         return false;
      }
      clearLoader((short)-22933);
      try {
         sourceUrl = url;
         loader = AsyncUrlFetcher.createRequestStatic(pool, new URL(sourceUrl),-40082993);
         loadState =  0;
      } catch (MalformedURLException e) {
         clearLoader((short)14378);
         loadState =  790246700;
         return false;
      }
      if(!scriptKey.isEmpty()){
         configKey = scriptKey;
      }
      return true;
   }
	public boolean	 isLoaded()						{return null != data;}
	/**
	 * Replaces config with a new holder and configures it with name, key and secret; initConfigAlt
	 * differs only in the arguments passed to the factory and configure.
	 */
	public void initConfig(String name,String key,String secret){
      config = ConfigHolderFactory.create(1260647130);
      this.configName = name;
      ConfigHolder.configure(config,this.configName,key,secret,(byte)4);
	}
   public void initConfigAlt(String name,String key,String secret){
      config = ConfigHolderFactory.create(916203401);
      this.configName = name;
      ConfigHolder.configure(config,this.configName,key,secret,(byte)-16);
   }
	public boolean 	isReady(){return null != data;}
   /**
    * Same dispatch as refresh.
    */
   public void refreshAlt(AsyncUrlFetcher loadContext){
      switch (loadState * 211326051) {
      case STATE_INIT:
         applyLoader(this, loadContext, 1587902701);
         break;
      case 1:
         checkAssetsReady(-1613243204); // check if all assets are complete
         break;
      default:
         return;
      }
   }
   /**
    * Configures l the same way initConfigWith configures this instance.
    */
   public static void initConfigStatic(ManifestLoader l,String name, String key, String secret,int ignored){
      if(l == null) {
         l.initConfigWith(name,name,name,ignored);
         return;
      }
      try {
         l.config = ConfigHolderFactory.create(-660598148);
         l.configName = name;
         ConfigHolder.configure(l.config,l.configName,key,secret,(byte)-22);
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.an(").append(')').toString());
      }
   }
   /**
    * Same steps and results as loadUrl.
    */
   public boolean loadUrlSecond(String url, String scriptKey, AsyncUrlFetcher pool) {
      if(url == null || url.isEmpty()){
         return false;
      }
      if(null == pool){
         return false;
      }
      clearLoader((short)14055);
      try {
         sourceUrl = url;
         loader = AsyncUrlFetcher.createRequestStatic(pool, new URL(sourceUrl),424241908);
         loadState =  0;
      } catch (MalformedURLException e) {
         clearLoader((short)-2760);
         loadState =  790246700;
         return false;
      }
      if(!scriptKey.isEmpty()){
         configKey = scriptKey;
      }
      return true;
   }
   /**
    * Same as loadUrl applied to l, except that a malformed URL writes a different failure constant
    * than the other load methods.
    */
   public static boolean setUrlStatic(ManifestLoader l,String url, String scriptKey, AsyncUrlFetcher pool) {
      if(l == null){
         return (l.isLoaded());
      }
      if(url == null || url.isEmpty()){
         return false;
      }
      if(null == pool){
         return false;
      }
      l.clearLoader((short)-6514);
      try {
         l.sourceUrl = url;
         l.loader = AsyncUrlFetcher.createRequestStatic(pool, new URL(l.sourceUrl),187892849);
         l.loadState =  0;
      } catch (MalformedURLException e) {
         l.clearLoader((short)2870);
         l.loadState =  -488244972;
         return false;
      }
      if(!scriptKey.isEmpty()){
         l.configKey = scriptKey;
      }
      return true;
   }
   /**
    * Replaces config and records name; key and secret go only to ConfigHolder.configure.
    */
   public  void initConfigWith(String name,String key,String secret, int ignored){
      try {
         config = ConfigHolderFactory.create(-660598148);
         this.configName = name;
         ConfigHolder.configure(config,configName,key,secret,(byte)-22);
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.an(").append(')').toString());
      }
   }
   /**
    * Same as initConfig but applied to l, with no exception wrapping.
    */
   public static void initConfigStatic2(ManifestLoader l,String name, String key, String secret){
      if(l == null) {
         l.getConfigValue();
      }
      l.config = ConfigHolderFactory.create(1343622983);
      l.configName = name;
      ConfigHolder.configure(l.config,l.configName,key,secret,(byte)49);
   }
   public boolean isAvailable(){return null != data;}
   /**
    * This method returns data's own array without copying it.
    */
   public float[] getFloatData(int unused){
      try {
         return data.floatValues;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ad(").append(')').toString());
      }
   }
   /**
    * Example: a stored 7 returns 7, and an absent name returns NOT_FOUND. A stored null would fail
    * on intValue.
    */
   public int getIntByName(String n){
      return data.intValues.containsKey(n)? ((Integer) data.intValues.get(n)).intValue(): NOT_FOUND;
   }
   /**
    * Returns null both when the name is absent and when its stored value is null.
    */
   public String getStringByName(String name){
      if(data.stringValues.containsKey(name))
         return (String) data.stringValues.get(name);
      return null;
   }
   /**
    * Returns data.items, the list checkAssetsReady walks; getItems and getListStatic return the
    * same list.
    */
   public ArrayList getNodes(){return data.items;}
   /**
    * Looks up name in l's string map, as getStringValue does for this instance; passing -324652543
    * makes a found name throw.
    */
   public static String getStringStatic(ManifestLoader l,String name, int ignored){
      if(l == null){
         return (l.getStringValue(name,ignored));
      }
      try {
         Object value;
         if(l.data.stringValues.containsKey(name)) {
            if(ignored == -324652543)
               throw new IllegalStateException();
            value = l.data.stringValues.get(name);
         } else {
            value = null;
         }
         return (String) value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.am(").append(')').toString());
      }
   }
   /**
    * Decoded state; getStateValueAlt and getScaledState return the same value.
    */
   public int getStateValue()  {return loadState * 211326051;}
   /**
    * Delegates to data.getName, so it needs data set.
    */
   public String getName(byte unused){
      try {
         return data.getName(1926869057);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.af(").append(')').toString());
      }
   }
   public static ArrayList getListStatic(ManifestLoader l,byte unused){
      if(l == null){ return (l.getLists2(unused)); }
      try {
         return l.data.items;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ah(").append(')').toString());
      }
   }
   public ArrayList getLists2Alt(){return data.assets;}
   public float[] getFloats(){return data.floatValues;}
   /**
    * True when data is set; if data is set and unused is at most -1314133683, it throws
    * IllegalStateException instead, and that is wrapped.
    */
   public boolean isLoadedChecked(int unused){
      try {
         if(null != data) {
            if(unused <= -1314133683)
               throw new IllegalStateException();
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ac(").append(')').toString());
      }
   }

   /**
    * getTitle, getTitleAlt, getTitleRef and getTitleStatic read data.title, while getTitleValue
    * reads data.caption.
    */
   public String 	getTitle()						{return data.title;}
   public String 	getTitleAlt()					{return data.title;}
   public String 	getTitleRef()					{return data.title;}
   public float[]	getFloatsAlt()					{return data.floatValues;}
   public float[]	getFloatsRef()					{return data.floatValues;}
   
   public ArrayList getItems(){return data.items;}
   public int getStateValueAlt()  {return loadState * 211326051;}                        // loading state
   /**
    * Same steps as reloadFromLoader: it parses the finished request by version, sets the state
    * from data.items and drops loader.
    */
   void reloadFromLoaderAlt(AsyncUrlFetcher loadcontext) {
      if(null != loader && loader.isDone(-541086548)) {
         byte[] bytes = loader.getBytes(2099598285);
         if(bytes == null) {
            clearLoader((short)-5704);
            loadState =  790246700;
            return;
         }
         try {
            JsonContent content = new JsonContent(bytes);
            JSONObject jobj= content.getJsonObject((byte)-111);
            if(jobj == null) {
               return;
            }
            
            // auto detect version
            try{
               version = jobj.getInt("version") * 1574746731;
            }
            catch(Exception ex){
               clearLoader((short)-18007);
               loadState =  -962113598;
               return;
            }
            if(195764803 * version < 2) {
               if(!data.parse(jobj, version * 195764803, loadcontext, (byte)-1))
               {
                  loadState =  -962113598;
               }
            } else if(version * 195764803 == 2) {
               Category category = Level.getCategory((byte)8);
               category.parse(jobj, 195764803 * version, loadcontext, -467091703);
               data = category.build(configKey, (byte)-13);
               if(null != data) {
                  checkAssetsReady(1952429106);
                  loadState =  -876180149;
               } else {
                  loadState =  -1838293747;
               }
            }
         } catch (UnsupportedEncodingException e) {
            clearLoader((short)192);
            loadState =  -962113598;
            return;
         }
         if(data != null) {
            loadState =  ((!data.items.isEmpty())? 1: 2) * -876180149;
         }
         loader = null;
      }
   }
   /**
    * Same two passes as checkAssetsReady without the token checks or exception wrapping.
    */
   void checkAssets(){
      for(FloatArrayHolder n : (ArrayList<FloatArrayHolder>) data.items){
         if(null != n.target && !n.target.isDone(1734167813)){
            return;
         }
      }
      for(FloatArrayHolder n : (ArrayList<FloatArrayHolder>) data.items){
         if(n.target != null){
            byte[] b = n.target.getBytes(447715771);
            if(null != b && b.length > 0){
               loadState =  -1752360298;
               return;
            }
         }
      }
      clearLoader((short)-603);
      loadState =  -85933449;
   }
   /**
    * Like parseManifest: data must already exist; a parse failure leaves the failed state and
    * returns false. The return is true while the decoded state is below 3.
    */
   public boolean parseString(String json,AsyncUrlFetcher loadContext) {
      // Unlike parseManifest, a missing version writes its own failure constant here. With no
      // token checks, a successful parse always returns true.
      try {
         JsonContent content = new JsonContent(json.getBytes());
         JSONObject jobj= content.getJsonObject((byte)-64);
         
         // auto detect version
         try{
            version = jobj.getInt("version") * 1574746731;
         }
         catch(Exception ex){
            clearLoader((short)14861);
            loadState =  -26729228;
            return false;
         }
         if(!data.parse(jobj, 195764803 * version, loadContext, (byte)-1))
         {
            loadState =  -962113598;
            return false;
         }
         // Non-empty items encode stateIndex 1, empty items 2; both decode below 3, so success
         // returns true.
         loadState =  ((!data.items.isEmpty())? 1: 2) * -876180149;
      } catch (UnsupportedEncodingException e) {
         // The catch writes the failure state and then falls through to the state check.
         loadState =  -962113598;
      }
      return loadState *  211326051 < 3;
   }
   /**
    * Same as parseString except for the failure constant written when "version" is missing.
    */
   public boolean parseStringAlt(String json,AsyncUrlFetcher loadContext) {
      try {
         JsonContent content = new JsonContent(json.getBytes());
         JSONObject jobj= content.getJsonObject((byte)-55);
         
         // auto detect version
         try{
            version = jobj.getInt("version") * 1574746731;
         }
         catch(Exception ex){
            clearLoader((short)-16683);
            loadState =  -1080405696;
            return false;
         }
         if(!data.parse(jobj, 195764803 * version, loadContext, (byte)-1))
         {
            loadState =  -962113598;
            return false;
         }
         loadState =  ((!data.items.isEmpty())? 1: 2) * -876180149;
      } catch (UnsupportedEncodingException e) {
         loadState =  -962113598;
      }
      return loadState * 211326051 < 3;
   }
   
   /**
    * Converts the focus point's offset from the rasterizer origin into a near point at distance 50
    * and a far point at the draw distance. It turns both points into cell coordinates with the
    * helpers and asks TileLoader to load the range between them. While Stack.hidden is set, it
    * returns at once.
    */
   static final void layoutCell(final int mapXpos, final int ymom, final int flatSize, final int bue, byte unused){
      try {
         if(Stack.hidden) {
            if(unused != 3)
               return;
            return;
         }
         int mz = 50;
         int extent = Canvas3D.getDrawDistance();
         // Example: a decoded focus offset of 200 and a decoded zoom of 100 give 200*50/100 = 100.
         // Integer division truncates, and a decoded zoom of 0 throws ArithmeticException, which
         // is wrapped.
         int x0 = ((Stack.focusX * 317529445 - Rasterizer.originX)*mz/(client.viewportZoom * 1874270005));
         int y0 = ((Stack.focusY * 1184550409 - Rasterizer.originY)*mz/(client.viewportZoom * 1874270005));
         // The far point uses the same offset scaled by the draw distance; with a draw distance of
         // 3000 the example gives 6000.
         int x1 = ((Stack.focusX * 317529445 - Rasterizer.originX)*extent/(client.viewportZoom * 1874270005));
         int y1 = ((Stack.focusY * 1184550409 - Rasterizer.originY)*extent/(client.viewportZoom * 1874270005));
         // Both cell helpers receive the y values together with ymom and mapXpos; ceilCell gives
         // the column values and enclosingCell the row values.
         int startCell =  Listener.ceilCell(y0, mz, ymom, mapXpos, -1879055796);
         int startRow =  Threads.enclosingCell(y0, mz, ymom, mapXpos, -1404145908); // enclosing unit rect cell
         int cbx = startCell;
         int cex =  Listener.ceilCell(y1, extent, ymom, mapXpos, -1482495259);
         int cey =  Threads.enclosingCell(y1, extent, ymom, mapXpos, -410276945);
         // The near and far coordinates go as two triples, each combining the computed x cell, the
         // column cell and the computed y cell.
         TileLoader.loadRange(Category.cellX(x0, startRow, bue, flatSize, (byte)1), cbx, MapAreaKey.cellY(x0, startRow, bue, flatSize, (byte)100),
               Category.cellX(x1, cey, bue, flatSize, (byte)1), cex, MapAreaKey.cellY(x1, cey, bue, flatSize, (byte)100),(byte)-22);
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ar(").append(')').toString());
      }
   }   
   
   /**
    * Works on a two-element UV pair with v flipped: negative components are clamped to 0, and a
    * pair within 1 is flipped back and returned. Otherwise the pair is normalized when the
    * quadratic test below is positive. With unused of 1 or more, several branches return or throw
    * early, some while v is still flipped.
    */
   static void clampUv(float[] souv,byte unused) {
      try {
         // Flipping v measures it from the other edge; the flip is undone on both normal exits.
         souv[1] = 1.0F - souv[1];
         if(souv[0] < 0.0F){
            if(unused >= 1)
               return;
            souv[0] = 0.0F;
         }
         if(souv[1] < 0.0F){
            if(unused >= 1)
               return;
            souv[1] = 0.0F;
         }
         // When u is at most 1 and v at most 1, no normalization is needed; the pair is only
         // flipped back.
         if(!(souv[0] > 1.0F)){
            if(unused >= 1)
               return;
            if(!(souv[1] > 1.0F)){
               souv[1] = 1.0F - souv[1];
               return;
            }
            if(unused >= 1)
               throw new IllegalStateException();
         }
         // Expands to u²+v²+uv−2u−2v+1. Example: u 1.5 and flipped v 0.5 give 2.25+0.25+0.75−3−1+1
         // = 0.25, which is positive, so the pair is normalized.
         float dist = (souv[1] - 2.0F) * souv[1] + (souv[1] + (souv[0] - 2.0F)) * souv[0] + 1.0F;
         if(Tolerance.epsilon + dist > 0.0F) {
            if(unused >= 1)
               throw new IllegalStateException();
            UvUtils.normalize(souv,(byte)-22);
         }
         souv[1] = 1.0F - souv[1];
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.al(").append(')').toString());
      }
   }
   /**
    * Returns 0 for code 0, and also for code 1 when unused is -609126342. Any other code returns
    * -1 when unused is -609126342. Every nonzero code throws when unused has another value.
    */
   public static int compareCodes(int loadState,int unused){
      try {
         if(loadState != 0) {
            if(unused != -609126342)
               throw new IllegalStateException();
            if(loadState != 1)
               return -1;
            if(unused != -609126342)
               throw new IllegalStateException();
         }
         return 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ap(").append(')').toString());
      }
   }

   /**
    * Instance form of setSourceUrl with the same rules: ignored must be below -84129033, a null or
    * empty url returns false, and scriptKey must be non-null.
    */
   public boolean loadFromLoader(String url, String scriptKey, AsyncUrlFetcher loadContext, int ignored) {
      try {
         if(url != null){
            if(ignored >= -84129033)
               throw new IllegalStateException();
            if(!url.isEmpty()){
               if(null == loadContext){
                  if(ignored >= -84129033)
                     throw new IllegalStateException();
                  return false;
               }

               clearLoader((short)-10449);
               try {
                  sourceUrl = url;
                  loader = AsyncUrlFetcher.createRequestStatic(loadContext, new URL(sourceUrl),-1352286354);
                  loadState =  0;
               } catch (MalformedURLException e) {
                  clearLoader((short)-19888);
                  loadState =  790246700;
                  return false;
               }
               if(!scriptKey.isEmpty()){
                  if(ignored >= -84129033)
                     throw new IllegalStateException();
                  configKey = scriptKey;
               }
               return true;
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.aj(").append(')').toString());
      }
   }

   public int  getScaledState(int unused){
      try {
         return loadState * 211326051;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.al(").append(')').toString());
      }
   }
   /**
    * Returns data.assets, unlike getListStatic, which returns data.items.
    */
   public ArrayList getLists2(byte unused){
      try {
         return data.assets;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ah(").append(')').toString());
      }
   }
   /**
    * Instance form of applyLoader with identical steps, including the requirement that ignored be
    * 1587902701 while a request is pending.
    */
   public void refreshWith(AsyncUrlFetcher loadcontext, int ignored){
      try {
         if(null != loader) {
            if(ignored != 1587902701)
               return;
            if(loader.isDone(1788804344)) {
               byte[] bytes = loader.getBytes(1987208244);
               if(bytes == null) {
                  if(ignored != 1587902701)
                     throw new IllegalStateException();
                  clearLoader((short)16780);
                  loadState =  790246700;
                  return;
               }
               try {
                  JsonContent content = new JsonContent(bytes);
                  JSONObject jobj= content.getJsonObject((byte)1);
                  if(jobj == null) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     return;
                  }
                  
                  // auto detect version
                  try{
                     version = jobj.getInt("version") * 1574746731;
                  }
                  catch(Exception ex){
                     clearLoader((short)5504);
                     loadState =  -962113598;
                     return;
                  }
                  if(195764803 * version < 2) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     if(!data.parse(jobj, version * 195764803, loadcontext, (byte)-1))
                     {
                        loadState =  -962113598;
                     }
                  } else if(version * 195764803 == 2) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     Category category = Level.getCategory((byte)8);
                     category.parse(jobj,195764803 * version, loadcontext, -467091703);
                     data = category.build(configKey, (byte)94);
                     if(null != data) {
                        if(ignored != 1587902701)
                           throw new IllegalStateException();
                        checkAssetsReady(-307518633);
                        loadState =  -876180149;
                     } else {
                        loadState =  -1838293747;
                     }
                  }
               } catch (UnsupportedEncodingException e) {
                  clearLoader((short)3286);
                  loadState =  -962113598;
                  return;
               }
               if(data != null) {
                  if(ignored != 1587902701)
                     throw new IllegalStateException();
                  int stateIndex;
                  if(!data.items.isEmpty()) {
                     if(ignored != 1587902701)
                        return;
                     stateIndex = 1;
                  } else {
                     stateIndex = 2;
                  }
                  loadState =  stateIndex * -876180149;
               }
               loader = null;
               return;
            }
            if(ignored != 1587902701)
               throw new IllegalStateException();
         }
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.az(").append(')').toString());
      }
   }   
   public static String getTitleStatic(  ManifestLoader l,int ignored){
      if(l == null){
         return (l.getTitleValue(ignored));
      }
      try {
         return (l.data.title);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ar(").append(')').toString());
      }
   }
   /**
    * Same steps as refreshWith: it polls the request and, once done, parses it by version and
    * drops it.
    */
   void refreshLoader(  AsyncUrlFetcher loadcontext,int ignored){
      try {
         if(null != loader) {
            if(ignored != 1587902701)
               return;
            if(loader.isDone(1788804344)) {
               byte[] bytes = loader.getBytes(1987208244);
               if(bytes == null) {
                  if(ignored != 1587902701)
                     throw new IllegalStateException();
                  clearLoader((short)16780);
                  loadState =  790246700;
                  return;
               }
               try {
                  JsonContent content = new JsonContent(bytes);
                  JSONObject jobj= content.getJsonObject((byte)1);
                  if(jobj == null) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     return;
                  }
                  
                  // auto detect version
                  try{
                     version = jobj.getInt("version") * 1574746731;
                  }
                  catch(Exception ex){
                     clearLoader((short)5504);
                     loadState =  -962113598;
                     return;
                  }
                  if(195764803 * version < 2) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     if(!data.parse(jobj, version * 195764803, loadcontext, (byte)-1))
                     {
                        loadState =  -962113598;
                     }
                  } else if(version * 195764803 == 2) {
                     if(ignored != 1587902701)
                        throw new IllegalStateException();
                     Category category = Level.getCategory((byte)8);
                     category.parse(jobj,195764803 * version, loadcontext, -467091703);
                     data = category.build(configKey, (byte)94);
                     if(null != data) {
                        if(ignored != 1587902701)
                           throw new IllegalStateException();
                        checkAssetsReady(-307518633);
                        loadState =  -876180149;
                     } else {
                        loadState =  -1838293747;
                     }
                  }
               } catch (UnsupportedEncodingException e) {
                  clearLoader((short)3286);
                  loadState =  -962113598;
                  return;
               }
               if(data != null) {
                  if(ignored != 1587902701)
                     throw new IllegalStateException();
                  int stateIndex;
                  if(!data.items.isEmpty()) {
                     if(ignored != 1587902701)
                        return;
                     stateIndex = 1;
                  } else {
                     stateIndex = 2;
                  }
                  loadState =  stateIndex * -876180149;
               }
               loader = null;
               return;
            }
            if(ignored != 1587902701)
               throw new IllegalStateException();
         }
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.az(").append(')').toString());
      }
   }
   /**
    * Returns the stored string for name, or null when absent; passing -324652543 makes a found
    * name throw.
    */
   public String getStringValue(String name, int ignored){
      try {
         Object value;
         if(data.stringValues.containsKey(name)) {
            if(ignored == -324652543)
               throw new IllegalStateException();
            value = data.stringValues.get(name);
         } else {
            value = null;
         }
         return (String) value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.am(").append(')').toString());
      }
   }
   /**
    * Reads data.caption, not data.title.
    */
   public String  getTitleValue(int ignored)         {
      try {
         return data.caption;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ar(").append(')').toString());
      }
   }
   /**
    * Applies refresh to l: in decoded state 0 it polls through applyLoader, in state 1 it checks
    * item requests, and any other state returns.
    */
   public static void refreshStatic(  ManifestLoader l,AsyncUrlFetcher loadContext,int ignored){
      if(l == null) {
         l.refreshWith(loadContext, ignored);
      }
      try {
         switch (l.loadState * 211326051) {
         case STATE_INIT:
            applyLoader(l, loadContext, 1587902701);
            break;
         case 1:
            l.checkAssetsReady(-985247295); // check if all assets are complete
            break;
         default:
            return;
         }
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("is.ai(").append(')').toString());
      }
   }
   
   
}
