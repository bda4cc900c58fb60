package com.dorlavio.remotecontroller.view.doodle.core;

/**
 * A picture that can be drawn on: the pen, shape, colour and size of the next stroke, the
 * rotation of the picture, and saving or clearing what was drawn.
 */
public interface IDoodle {

    /**
     * Stroke width of the next stroke, in view pixels at the fitted (unzoomed) scale.
     */
    float getSize();

    void setSize(float size);

    IDoodlePen getPen();

    void setPen(IDoodlePen pen);

    IDoodleShape getShape();

    void setShape(IDoodleShape shape);

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    /**
     * Composes the picture with the strokes, rotated as shown, and hands it to the listener's
     * onSaved.
     */
    void save();

    /**
     * Removes every stroke.
     */
    void clear();

    /**
     * Rotation in degrees as set, not reduced to 0..359 (90, 180, 270, 360, ...).
     */
    int getDoodleRotation();

    void setDoodleRotation(int degree);
}
