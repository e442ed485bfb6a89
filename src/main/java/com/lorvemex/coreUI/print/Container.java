/*
 * A page element that holds a list of child elements, inherited from ElementListPageElement, plus
 * a set of column definitions keyed by id that columns inside it can name. The definitions live in
 * a ColumnDefContainer that is kept out of JAXB binding. JAXB instead reads and writes them
 * through the private getColumnDefs and setColumnDefs pair, as a "columnDefs" wrapper of
 * "columnDef" elements created as ColumnDef. Cloning gives the copy its own container of cloned
 * definitions. Equality covers the id, the definitions in order, and the element list.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.ElementListPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElement;

import java.util.Collection;
import java.util.Objects;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name="Container", propOrder = { "columnDefs" })
@XmlRootElement(name=Container.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class Container extends ElementListPageElement<IPageElement> implements IContainer{
    
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "container";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    
    // Marked transient so JAXB does not bind the field itself; the annotated private accessors
    // below carry its content instead.
    @XmlTransient
    private IColumnDefContainer columnDefContainer = new ColumnDefContainer();

    public Container() {super();}

    // If setId fails, the container is left without that id, but construction still never fails.
    public Container(String id) {
        super();
        if (id != null) {
            try {
                setId(id);
            } catch (PropertyValidationException pve) {
                // this should not happen
            }
        }
    }
    
    @Override
    public Collection<IColumnDef> getColumnDefCollection() {return columnDefContainer.getColumnDefCollection();}
    
    @Override
    public void addColumnDef(IColumnDef columnDef)
    throws PropertyValidationException {columnDefContainer.addColumnDef(columnDef);}
    
    public void setColumnDefCollection(Collection<IColumnDef> columnDefs)
    throws PropertyValidationException {columnDefContainer.setColumnDefCollection(columnDefs);}
    
    @Override
    public IColumnDef getColumnDef(String columnDefId) {return columnDefContainer.getColumnDef(columnDefId);}

    @Override
    public IContainer clone(boolean cloneElementList)
    throws CloneNotSupportedException {
        // Replacing the container keeps the copy from sharing the original's definitions. Each one
        // is cloned and added in the original order, and any that fail to clone or add are
        // skipped.
        Container element = (Container) super.clone(cloneElementList);
        element.columnDefContainer = new ColumnDefContainer();
        for (IColumnDef columnDef : this.columnDefContainer.asMap().values()) {
            try {
                element.addColumnDef((IColumnDef)columnDef.clone());
            } catch (PropertyValidationException pve) {
                // do nothing - probably won't happen
            } catch (CloneNotSupportedException cnse) {
                // do nothing - probably won't happen
            }
        }
        return element;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {return clone(true);}
    
    @XmlElements({
    	@XmlElement(name="columnDef", type=ColumnDef.class)
    })
    @XmlElementWrapper(name="columnDefs")
    private IColumnDef[] getColumnDefs(){
    	// Returning null when empty keeps the columnDefs wrapper out of the written XML.
    	if(columnDefContainer.isEmpty()){
    		return null;
    	}else{
    		return columnDefContainer.toArray();
    	}
    }
    
    // Adds to whatever is already held rather than replacing it. Null entries and definitions with
    // an empty id are dropped without notice, and a repeated id replaces the earlier definition.
    private void setColumnDefs(IColumnDef[] defs){
    	if(defs != null){
    		for(int i = 0; i < defs.length; ++i){
    			IColumnDef columnDef = defs[i];
    			try {
                    addColumnDef(columnDef);
                } catch(PropertyValidationException pve){
                	//ignore
                }
    		}
    	}
    }
    
    @Override
    public QName getEntityQName() {return ENTITY_QNAME;}
    
    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
    	super.afterUnmarshal(u, parent);
    }
    
    @Override
    public String toString() {
    	return "Container:"+getId()+";"+getElementsList().toString();
    }

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(),getElementsList(), getColumnDefCollection());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {return true;}
		if (!(obj instanceof IContainer)) {return false;}
		IContainer other = (IContainer) obj;
		// This side's collection is an ArrayList, so the same definitions in a different order
		// make two containers unequal.
		if (!Objects.equals(this.getColumnDefCollection(), other.getColumnDefCollection())) {return false;}
		if (!Objects.equals(this.getId(), other.getId())) {return false;}
		return Objects.equals(this.getElementsList(), other.getElementsList());
	}
}
