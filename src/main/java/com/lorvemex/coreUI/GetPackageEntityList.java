/*
 * Command-line tool that lists entity classes. It finds every concrete class that ClassFinderUtils
 * reports as a subclass of IEntity under the package given as the first non-option argument. Each
 * class is built through its no-argument constructor, the results are sorted by class name, and
 * one packageEntityDef XML element is logged per entity. The URL values in the finder's map are
 * never read. Classes that fail to construct, and entities with no qualified name, are logged as
 * problems and left out of the output. The run ends with System.exit(0).
 */
package com.lorvemex.coreUI;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.utilities.ClassFinderUtils;
import com.lorvemex.core.utilities.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * GetPackageEntityList exports a list of IEntity objects
 * for all matching packages.
 * 
 */
public class GetPackageEntityList
{
    /**
     * Both the problem reports and the generated XML lines go through this logger rather than to
     * standard output.
     */
    private static Logger logger = Logger.getLogger( GetPackageEntityList.class.getName() );
    
    /**
     * Sorting by fully qualified class name makes the output order independent of the finder map's
     * iteration order.
     */
    public static final class EntityComparator implements Comparator<IEntity>
    {
        @Override
        public int compare(IEntity o1, IEntity o2)
        {
            // Only the class is compared, so two instances of the same class compare as equal.
            return o1.getClass().getName().compareTo( o2.getClass().getName() );
        }
    }

    /**
     * @param args the first non-option argument is the package name to search; options starting with '-' are skipped
     */
    public static void main( String[] args )
    {
        // Stays null when every argument is an option or empty, and that null is then passed
        // inside the package array.
        String packageNameFilter = null;
        for( int i = 0; i < args.length; i++ ) {
            if( args[i].startsWith( "-" ) ) {
                if( args[i].equalsIgnoreCase( "-not" ) ) {
                }
            }
            else if( args[i].length() > 0 ) {
                // The break means only the first qualifying argument counts; for example, {"-x",
                // "", "com.a", "com.b"} searches com.a.
                packageNameFilter = args[i];
                break;
            }
        }
        
        // find classes for super-classes
        Map<Class<?>,URL> classes = ClassFinderUtils.findSubclassesOf( IEntity.class, new String[] {packageNameFilter} );
        List<IEntity> list = new ArrayList<IEntity>();
        for( Class<?> clazz : classes.keySet() ) {
            // Interfaces and abstract classes have no instance to create, so they are filtered out
            // before reflection is tried.
            if( !clazz.isInterface() && !Modifier.isAbstract( clazz.getModifiers() ) ) {
                // construct object
                try {
                    Constructor<?> constructor = null;
                    constructor = clazz.getDeclaredConstructor();
                    // Lets private or package-private no-argument constructors be used as well as
                    // public ones.
                    constructor.setAccessible( true );
                    IEntity entity = (IEntity) constructor.newInstance();
                    list.add( entity );
                }
                catch( Throwable t ) {
                    // Catching Throwable covers classes with no no-argument constructor and
                    // constructors that throw; such classes are skipped at log level 1000.
                    logger.log( 1000, "Problem with '" + clazz + "' " + t );
                }
            }
        }
        
        // sort list
        Collections.sort( list, new EntityComparator() );
        
        // output list
        for( IEntity entity : list ) {
            if (entity.getEntityQName() == null) {
            	logger.log( 300, "Problem with '" + entity.getClass() + "' - entityQName is null" );
            } else {
            	// For an entity of class com.x.FooEntity whose QName local part is "Foo", this
            	// logs two tabs and then <packageEntityDef name="Foo" class="com.x.FooEntity" />.
            	logger.log( 300, "\t\t<packageEntityDef name=\"" + entity.getEntityQName().getLocalPart() + "\" class=\"" + entity.getClass().getName() + "\" />" );
            }
        }
        
        // close
        System.exit(0);
    }

}
