package net.dranonia.realapp.vo;

import java.io.Serializable;

/**
 * The Property Picture Value Object.
 *
 */
public final class PropertyPictureVO implements Serializable, Cloneable {

    private long id;

    private long propertyId;

    /**
     * Held by reference: setPicture stores the caller's object and getPicture returns that same
     * object, so changes made through either side show here. It is null until set.
     */
    private ImageDataVO picture;

    /**
     * Gets the id value for this PropertyPictureVO.
     * 
     * @return id
     */
    public final long getId() {
        return id;
    }


    /**
     * Sets the id value for this PropertyPictureVO.
     * 
     * @param id
     */
    public final void setId(long id) {
        this.id = id;
    }


    /**
     * Gets the picture value for this PropertyPictureVO.
     * 
     * @return picture
     */
    public final ImageDataVO getPicture() {
        return picture;
    }


    /**
     * Sets the picture value for this PropertyPictureVO.
     * 
     * @param picture
     */
    public final void setPicture(ImageDataVO picture) {
        this.picture = picture;
    }

    public final long getPropertyId() {
        return propertyId;
    }

    public final void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }
}
