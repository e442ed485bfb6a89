/*
 * Maps page-element types to the stylesheet handler that styles them, and picks a handler for a
 * given element at run time. A static block fills a synchronized, insertion-ordered map with
 * interface-to-handler pairs. getHandler first looks up the element's exact class. On a miss it
 * scans every entry for the most specific registered type the class implements, then stores the
 * answer under the concrete class so later calls take the fast path. All state is static and
 * shared across threads, and the class cannot be instantiated.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet;

import com.lorvemex.coreUI.pageDefinition.IBatteryIndicatorElement;
import com.lorvemex.coreUI.pageDefinition.IButtonElement;
import com.lorvemex.coreUI.pageDefinition.IDataTableElement;
import com.lorvemex.coreUI.pageDefinition.IInputDateElement;
import com.lorvemex.coreUI.pageDefinition.IInputTextElement;
import com.lorvemex.coreUI.pageDefinition.IListBoxElement;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPanelElement;
import com.lorvemex.coreUI.pageDefinition.IScrollBarElement;
import com.lorvemex.coreUI.pageDefinition.ISliderElement;
import com.lorvemex.coreUI.pageDefinition.ITableCellElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.IWlanIndicatorElement;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.BatteryIndicatorElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.ButtonElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.DataTableElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.ElementListHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.InputDateElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.InputTextElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.ListBoxElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.PageElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.PanelElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.ScrollBarElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.SliderElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.TableCellElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.TextElementHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.WlanIndicatorElementHandler;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class StyleSheetElementHandlerFactory {

    /**
     * Keys are element interfaces at start-up, and concrete element classes are added as lookups
     * happen. Insertion order breaks ties in the scan. The synchronized wrapper locks on the map
     * itself, which is also the monitor getHandler uses.
     */
    private static Map<Class<? extends IPageElement>, IStyleSheetHandler<?>> handlerMap;
    private static ElementListHandler elementListHandler;

    static {
        // The map has to exist before initialiseMap fills it, so this order inside the static
        // block matters.
        handlerMap = Collections.synchronizedMap(new LinkedHashMap<Class<? extends IPageElement>, IStyleSheetHandler<?>>());
        initialiseMap();
        elementListHandler = new ElementListHandler();
    }

    private StyleSheetElementHandlerFactory() {
    }

    private static void initialiseMap() {
        handlerMap.put(IButtonElement.class, ButtonElementHandler.INSTANCE);
        handlerMap.put(IInputDateElement.class, InputDateElementHandler.INSTANCE);
        handlerMap.put(IInputTextElement.class, InputTextElementHandler.INSTANCE);
        handlerMap.put(ITextElement.class, TextElementHandler.INSTANCE);
        handlerMap.put(IDataTableElement.class, DataTableElementHandler.INSTANCE);
        handlerMap.put(ITableCellElement.class, TableCellElementHandler.INSTANCE);
        handlerMap.put(IListBoxElement.class, ListBoxElementHandler.INSTANCE);
        handlerMap.put(IPanelElement.class, PanelElementHandler.INSTANCE);
        handlerMap.put(IScrollBarElement.class, ScrollBarElementHandler.INSTANCE);
        handlerMap.put(ISliderElement.class, SliderElementHandler.INSTANCE);
        // IPageElement is assignable from every element class, so this entry matches in every
        // scan. It is kept only when no more specific registered interface also matches.
        handlerMap.put(IPageElement.class, PageElementHandler.INSTANCE);
        handlerMap.put(IBatteryIndicatorElement.class, BatteryIndicatorElementHandler.INSTANCE);
        handlerMap.put(IWlanIndicatorElement.class, WlanIndicatorElementHandler.INSTANCE);
    }

    /**
     * A null element throws NullPointerException at getClass.
     */
    public static <E extends IPageElement> IStyleSheetHandler<E> getHandler(E pageElement) {
        // Fast path for exact classes already cached; the map is synchronized on itself, so this
        // read waits for a put made inside the synchronized block.
        if (handlerMap.containsKey(pageElement.getClass())) {
            return (IStyleSheetHandler<E>) handlerMap.get(pageElement.getClass());
        }
        // A synchronized map requires callers to lock it by hand while iterating entrySet. This
        // block also stops the scan from racing with another thread's put of a cached class.
        synchronized (handlerMap) {
            Map.Entry<Class<? extends IPageElement>, IStyleSheetHandler<?>> bestEntry = null;
            for (Map.Entry<Class<? extends IPageElement>, IStyleSheetHandler<?>> entry : handlerMap.entrySet()) {
                if (entry.getKey().isAssignableFrom(pageElement.getClass())) {
                    if (bestEntry == null) {
                        bestEntry = entry;
                    } else if (bestEntry.getKey().isAssignableFrom(entry.getKey())) {
                        bestEntry = entry;
                    }
                }
            }
            if (bestEntry != null) {
                // The handler is cached under the concrete class, so the next call for that class
                // returns through containsKey without scanning. A subclass of a cached class can
                // also match this entry in later scans.
                handlerMap.put(pageElement.getClass(), bestEntry.getValue());
                return (IStyleSheetHandler<E>) bestEntry.getValue();
            }
            // no registered handler matches this element type, so fall back to the
            // default elementListHandler
            handlerMap.put(pageElement.getClass(), elementListHandler);
            return (IStyleSheetHandler<E>) elementListHandler;
        }
    }
}
