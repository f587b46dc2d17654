/*
 * Renders a clock face built from numbered sprites with OpenGL ES 1.0 fixed-function calls.
 * loadTexture uploads bitmaps into texture slots and gives sprites a width and scale, setFlipped
 * places every sprite for one of two layouts, updateAngles turns the current time into per-sprite
 * rotation angles, and drawTinted or drawHand bind a slot, build the modelview transform and draw
 * one sprite. The methods pass data through public arrays indexed by sprite number (angles, baseX,
 * baseY, sprites) and through the textures slot array. Drawing reads the widths, scales and
 * positions written by loadTexture and setFlipped, so those need to run first. drawTinted
 * refreshes the angles on each call, while drawHand reuses whatever angles the last update left.
 */
package app.clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.DisplayMetrics;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

import util.GlHelper;

/**
 * Sprite numbers in the switch tables run from 0 to 44, so angles, baseX, baseY and sprites must
 * hold at least 45 entries; textures is indexed by slot, not by sprite number, and the tables use
 * slots 0 to 23.
 */
public final class ClockRenderer {
    /**
     * Degrees per sprite number, written by updateAngles and passed to glRotatef about the z axis.
     * Time-driven values are negated, so they grow more negative as time passes.
     */
    public float[] angles;
    /**
     * Base position per sprite number, written by setFlipped. The draw methods add the offsets,
     * multiply by the sprite's scale and, in the background pass, swap and negate the two axes.
     */
    public float[] baseX;
    public float[] baseY;
    public int[] bufferIds;
    /**
     * Replaced by a fresh instance on each updateAngles call, so it holds the time of the last
     * update.
     */
    public Calendar calendar;
    public Sprite cursor;
    /**
     * Foreground z is depth plus offsetZ; background z is depth times 0.5625 and ignores offsetZ.
     * Both are then multiplied by the sprite's scale.
     */
    public float depth;
    /**
     * When set, sprite 39 uses the three-phase pattern for both its angle and its pulse value,
     * whatever dimmed and secondary hold.
     */
    public boolean digitalMode;
    /**
     * With digitalMode off, dimmed and secondary pick sprite 39's timing: both true reuse the
     * three-phase pattern, dimmed alone uses half-second segments, and not dimmed uses a
     * two-second swing.
     */
    public boolean dimmed;
    public boolean dirty;
    public int dayOfYear;
    public int frame;
    /**
     * 12-hour value from Calendar.HOUR, so hourAngle makes one turn per 12 hours; the 24-hour
     * value is read separately for the noon switch.
     */
    public int hours;
    public int milliseconds;
    /**
     * Only the longer side is used, in loadTexture, to choose between full and half-size bitmaps,
     * so this must be set before any texture loads.
     */
    public DisplayMetrics metrics;
    public int minutes;
    /**
     * Added to every sprite's position. In the background pass offsetX moves y and offsetY moves
     * x, following the swapped base coordinates.
     */
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public boolean secondary;
    public int seconds;
    /**
     * Added to x in both passes and, unlike offsetX and offsetY, never swapped.
     */
    public float shiftX;
    /**
     * When false, updateAngles recomputes only angles 39 and 40, and every other angle keeps its
     * value from the last smooth update.
     */
    public boolean smoothMotion;
    /**
     * Per sprite number: scale and textureWidth come from loadTexture, red, green and blue from
     * setColor.
     */
    public Sprite[] sprites;
    /**
     * GL texture names by slot. loadTexture and both draw methods only bind them, so they must
     * already hold valid names.
     */
    public int[] textures;
    /**
     * Last value given to setFlipped; drawTinted passes it to updateAngles, which shifts angles
     * 10, 11 and 15 to match the flipped positions.
     */
    public boolean flipped;
    /**
     * Read only inside loadTexture, where it halves each scale, so changing it later affects
     * nothing until textures load again.
     */
    public boolean lowRes;
    public boolean visible;

    // Draws the sprite as a half transparent black shadow.
    public final void drawHand(final GL10 gl, final boolean background, final int sprite) {
        // Maps each sprite number to a texture slot, and several sprites share one slot. A
        // number with no case binds nothing, so the texture from the previous draw stays bound.
        // This table must match the one in drawTinted and the slots passed to loadTexture.
        switch (sprite) {
            case 0:
            case 1:
            case 27:
            case 32:
            case 42:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[0]);
                break;
            case 2:
            case 33:
            case 38:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[1]);
                break;
            case 3:
            case 35:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[3]);
                break;
            case 4:
            case 5:
            case 19:
            case 29:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[4]);
                break;
            case 6:
            case 7:
            case 13:
            case 23:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[2]);
                break;
            case 8:
            case 16:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[7]);
                break;
            case 9:
            case 22:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[8]);
                break;
            case 10:
            case 11:
            case 15:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[6]);
                break;
            case 12:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[11]);
                break;
            case 14:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[9]);
                break;
            case 17:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[12]);
                break;
            case 18:
            case 34:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[10]);
                break;
            case 20:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[23]);
                break;
            case 21:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[5]);
                break;
            case 24:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[13]);
                break;
            case 25:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[14]);
                break;
            case 26:
            case 28:
            case 37:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[15]);
                break;
            case 30:
            case 31:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[16]);
                break;
            case 36:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[17]);
                break;
            case 39:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[18]);
                break;
            case 40:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[19]);
                break;
            case 41:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[20]);
                break;
            case 43:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[21]);
                break;
            case 44:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[22]);
                break;
            default:
                break;
        }

        // Resets the current matrix so each sprite is placed from the origin and no transform from
        // an earlier draw carries over.
        gl.glLoadIdentity();
        float ax = this.angles[sprite];
        float x;
        float scale;
        float shift;
        float pulseProgress;
        if (background) {
            x = -this.baseY[sprite] + this.shiftX + this.offsetY;
            // Positions are multiplied by the sprite's scale from loadTexture. Example:
            // non-flipped sprite 2 at (-0.675, 0.539) with zero offsets and scale 4 lands at
            // (-2.156, 2.7) in this pass.
            scale = this.sprites[sprite].scale;
            gl.glTranslatef(x * scale, (-this.baseX[sprite] + this.offsetX) * scale, this.depth * 0.5625F * scale);
            // Shifts the shadow diagonally by 0.05 times the ratio of sprite 2's texture width to
            // this sprite's, e.g. 512 over 256 gives 0.1 on x and y. The float cast on the
            // numerator makes this float division. The shift follows the scaled translation, so it
            // is not multiplied by scale. Sprites 43 and 44 use a fixed 0.01 instead.
            if (sprite != 43 && sprite != 44) {
                shift = (float) this.sprites[2].textureWidth / this.sprites[sprite].textureWidth * 0.05F;
                gl.glTranslatef(shift, shift, 0.0F);
            } else {
                gl.glTranslatef(0.01F, 0.01F, 0.0F);
            }

            // Sprites 36 and 37 take the orbit path in the else branch, sprite 39 gets a pulse
            // before drawing, and every other sprite rotates in place.
            if (sprite != 37 && sprite != 36) {
                if (sprite == 39) {
                    // The 180-degree turn about the diagonal axis (1, 1, 0) maps (x, y, z) to (y,
                    // x, -z), swapping the sprite's axes and turning it to face the other way.
                    gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                    gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                    // The value given to GlHelper.pulse follows a triangle in milliseconds: an
                    // even second climbs 0 to 333, falls to 0 by ms 667 and climbs again, and an
                    // odd second mirrors it starting from 333. At ms 999 of an even second it is
                    // 332 and at ms 0 of the next odd second 333, so it stays continuous across
                    // the boundary. MILLISECOND never reaches 1000, so the last test always
                    // catches the rest of the second.
                    if (this.digitalMode) {
                        if (this.seconds % 2 == 0) {
                            if (this.milliseconds <= 333) {
                                // The second argument is 400 in the three-phase pattern, 1600 when
                                // not dimmed and 800 when dimmed alone; 0.2 and 1.0 are the same
                                // in every call.
                                GlHelper.pulse((float) this.milliseconds, 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 667) {
                                GlHelper.pulse((float) (667 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 1000) {
                                GlHelper.pulse((float) (this.milliseconds - 667), 400.0F, 0.2F, gl, 1.0F);
                            }
                        } else if (this.milliseconds <= 333) {
                            GlHelper.pulse((float) (333 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                        } else if (this.milliseconds <= 667) {
                            GlHelper.pulse((float) (this.milliseconds - 333), 400.0F, 0.2F, gl, 1.0F);
                        } else if (this.milliseconds <= 1000) {
                            GlHelper.pulse((float) (1000 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                        }
                    } else if (!this.dimmed || this.secondary) {
                        if (this.dimmed && this.secondary) {
                            if (this.seconds % 2 == 0) {
                                if (this.milliseconds <= 333) {
                                    GlHelper.pulse((float) this.milliseconds, 400.0F, 0.2F, gl, 1.0F);
                                } else if (this.milliseconds <= 667) {
                                    GlHelper.pulse((float) (667 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                                } else if (this.milliseconds <= 1000) {
                                    GlHelper.pulse((float) (this.milliseconds - 667), 400.0F, 0.2F, gl, 1.0F);
                                }
                            } else if (this.milliseconds <= 333) {
                                GlHelper.pulse((float) (333 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 667) {
                                GlHelper.pulse((float) (this.milliseconds - 333), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 1000) {
                                GlHelper.pulse((float) (1000 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            }
                        } else if (!this.dimmed) {
                            if (this.seconds % 2 == 0) {
                                // The value rises over an even second and falls over the odd one:
                                // ms 250 gives 250 on an even second and 750 on an odd one.
                                GlHelper.pulse((float) this.milliseconds, 1600.0F, 0.2F, gl, 1.0F);
                            } else {
                                GlHelper.pulse((float) (1000 - this.milliseconds), 1600.0F, 0.2F, gl, 1.0F);
                            }
                        }
                    } else {
                        // Peaks at 500 in the middle of each second: ms 200 and ms 800 both give
                        // 200.
                        pulseProgress = this.milliseconds < 500 ? (float) this.milliseconds : (float) (1000 - this.milliseconds);
                        GlHelper.pulse(pulseProgress, 800.0F, 0.2F, gl, 1.0F);
                    }

                    // glColor4f sets current state, so this black stays in effect for later draws
                    // until another color call replaces it.
                    gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                    this.sprites[sprite].draw(gl);
                } else {
                    // Sprites 41, 43 and 44 turn by their angle, move out along y by 1.475, 0.35
                    // or 0.51, and then rotate a further -90 degrees, so they sit at that distance
                    // from the center in the direction of the angle. Every other sprite rotates
                    // about its own origin.
                    if (sprite != 41 && sprite != 43 && sprite != 44) {
                        gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                        // Sprite 0 carries a fixed extra 60 degrees on top of angles[0].
                        if (sprite == 0) {
                            gl.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                        }
                    } else {
                        if (sprite == 41) {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 1.475F, 0.0F);
                        } else if (sprite == 43) {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 0.35F, 0.0F);
                        } else {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 0.51F, 0.0F);
                        }

                        gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                    }

                    gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                    // Sprite 27 is skipped here and in drawTinted, so calling either method with
                    // 27 binds its texture and sets the matrix but draws nothing.
                    if (sprite != 27) {
                        gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                        this.sprites[sprite].draw(gl);
                    }
                }
            } else {
                // Sprites 36 and 37 orbit: the outer matrix turns by angle 41 plus 90 degrees and
                // moves out along x by 3.25 for 37 or 1.65 for 36, then the sprite spins by its
                // own angle. glRotatef normalizes the axes (0, 0, 3.25) and (0, 0, 1.65), so both
                // are plain z rotations. Three pushes meet three pops, returning the matrix to its
                // state after the first translation.
                gl.glPushMatrix();
                gl.glRotatef(this.angles[41] + 90.0F, 0.0F, 0.0F, 1.0F);
                if (sprite == 37) {
                    gl.glTranslatef(3.25F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(this.angles[sprite], 0.0F, 0.0F, 3.25F);
                } else {
                    gl.glTranslatef(1.65F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(this.angles[sprite], 0.0F, 0.0F, 1.65F);
                }

                gl.glPushMatrix();
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                this.sprites[sprite].draw(gl);
                gl.glPopMatrix();
                gl.glPopMatrix();
                gl.glPopMatrix();
            }
        } else {
            // The foreground pass uses the base coordinates as they stand and adds offsetZ to
            // depth, without the 0.5625 factor. Every step after the translation repeats the
            // background pass.
            x = this.baseX[sprite] + this.shiftX + this.offsetX;
            scale = this.sprites[sprite].scale;
            gl.glTranslatef(x * scale, (this.baseY[sprite] + this.offsetY) * scale, (this.depth + this.offsetZ) * scale);
            if (sprite != 43 && sprite != 44) {
                shift = (float) this.sprites[2].textureWidth / this.sprites[sprite].textureWidth * 0.05F;
                gl.glTranslatef(shift, shift, 0.0F);
            } else {
                gl.glTranslatef(0.01F, 0.01F, 0.0F);
            }

            if (sprite != 37 && sprite != 36) {
                if (sprite == 39) {
                    gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                    gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                    if (this.digitalMode) {
                        if (this.seconds % 2 == 0) {
                            if (this.milliseconds <= 333) {
                                GlHelper.pulse((float) this.milliseconds, 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 667) {
                                GlHelper.pulse((float) (667 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 1000) {
                                GlHelper.pulse((float) (this.milliseconds - 667), 400.0F, 0.2F, gl, 1.0F);
                            }
                        } else if (this.milliseconds <= 333) {
                            GlHelper.pulse((float) (333 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                        } else if (this.milliseconds <= 667) {
                            GlHelper.pulse((float) (this.milliseconds - 333), 400.0F, 0.2F, gl, 1.0F);
                        } else if (this.milliseconds <= 1000) {
                            GlHelper.pulse((float) (1000 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                        }
                    } else if (!this.dimmed || this.secondary) {
                        if (this.dimmed && this.secondary) {
                            if (this.seconds % 2 == 0) {
                                if (this.milliseconds <= 333) {
                                    GlHelper.pulse((float) this.milliseconds, 400.0F, 0.2F, gl, 1.0F);
                                } else if (this.milliseconds <= 667) {
                                    GlHelper.pulse((float) (667 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                                } else if (this.milliseconds <= 1000) {
                                    GlHelper.pulse((float) (this.milliseconds - 667), 400.0F, 0.2F, gl, 1.0F);
                                }
                            } else if (this.milliseconds <= 333) {
                                GlHelper.pulse((float) (333 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 667) {
                                GlHelper.pulse((float) (this.milliseconds - 333), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 1000) {
                                GlHelper.pulse((float) (1000 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            }
                        } else if (!this.dimmed) {
                            if (this.seconds % 2 == 0) {
                                GlHelper.pulse((float) this.milliseconds, 1600.0F, 0.2F, gl, 1.0F);
                            } else {
                                GlHelper.pulse((float) (1000 - this.milliseconds), 1600.0F, 0.2F, gl, 1.0F);
                            }
                        }
                    } else {
                        pulseProgress = this.milliseconds < 500 ? (float) this.milliseconds : (float) (1000 - this.milliseconds);
                        GlHelper.pulse(pulseProgress, 800.0F, 0.2F, gl, 1.0F);
                    }

                    gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                    this.sprites[sprite].draw(gl);
                } else {
                    if (sprite != 41 && sprite != 43 && sprite != 44) {
                        gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                        if (sprite == 0) {
                            gl.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                        }
                    } else {
                        if (sprite == 41) {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 1.475F, 0.0F);
                        } else if (sprite == 43) {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 0.35F, 0.0F);
                        } else {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 0.51F, 0.0F);
                        }

                        gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                    }

                    gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                    if (sprite != 27) {
                        gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                        this.sprites[sprite].draw(gl);
                    }
                }
            } else {
                gl.glPushMatrix();
                gl.glRotatef(this.angles[41] + 90.0F, 0.0F, 0.0F, 1.0F);
                if (sprite == 37) {
                    gl.glTranslatef(3.25F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(this.angles[sprite], 0.0F, 0.0F, 3.25F);
                } else {
                    gl.glTranslatef(1.65F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(this.angles[sprite], 0.0F, 0.0F, 1.65F);
                }

                gl.glPushMatrix();
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                gl.glColor4f(0.0F, 0.0F, 0.0F, 0.5F);
                this.sprites[sprite].draw(gl);
                gl.glPopMatrix();
                gl.glPopMatrix();
                gl.glPopMatrix();
            }
        }
    }

    /**
     * Reads the clock into the time fields and turns it into degrees in angles. With smoothMotion
     * the full set is derived from hour, minute and second angles computed to the millisecond, and
     * flipped changes only angles 10, 11 and 15; without it only angles 39 and 40 change.
     */
    public final void updateAngles(final boolean flipped) {
        this.calendar = Calendar.getInstance();
        // MILLISECOND is 0–999, HOUR 0–11, DAY_OF_YEAR from 1 and HOUR_OF_DAY 0–23.
        this.milliseconds = this.calendar.get(Calendar.MILLISECOND);
        this.seconds = this.calendar.get(Calendar.SECOND);
        this.minutes = this.calendar.get(Calendar.MINUTE);
        this.hours = this.calendar.get(Calendar.HOUR);
        this.dayOfYear = this.calendar.get(Calendar.DAY_OF_YEAR);
        // Used only to choose the before-noon or after-noon case for angle 3.
        final int hour24 = this.calendar.get(Calendar.HOUR_OF_DAY);
        final float[] angles = this.angles;

        if (this.smoothMotion) {
            // Hour angle is 30 degrees per hour, 0.5 per minute, 1/120 per second and 1/120000 per
            // millisecond, negated. Example: 3:30:00.000 gives 90 + 15 = 105, so angles[1] is
            // -105.
            float hourBase = this.hours / 12.0F * 360.0F;
            float minuteFraction = this.minutes / 60.0F;
            float secondFraction = this.seconds / 60.0F;
            float millis = this.milliseconds;
            float hourAngle = (millis / 60.0F * 30.0F / 60.0F / 1000.0F + (secondFraction * 30.0F / 60.0F + (minuteFraction * 30.0F + hourBase))) * -1.0F;
            angles[1] = hourAngle;
            // secondTurn equals secondPart, since the two 360s cancel. The minute angle is 6
            // degrees per minute, 0.1 per second and 0.0001 per millisecond, negated: at 30:15.500
            // it is 180 + 1.5 + 0.05, so -181.55.
            float secondPart = millis / 1000.0F;
            float secondTurn = secondPart * 360.0F / 360.0F;
            float secondDegrees = secondFraction * 360.0F;
            float minuteAngle = (secondDegrees / 360.0F * 6.0F + (0.1F * secondTurn + minuteFraction * 360.0F)) * -1.0F;
            angles[29] = minuteAngle;
            // Six degrees per second including the millisecond fraction, plus a fixed 12.5-degree
            // lead, negated: at 15.500 seconds, 93 + 12.5 gives -105.5. sweepAngle further down
            // uses secondSweep without the lead.
            float secondSweep = secondTurn * 6.0F + secondDegrees;
            float secondAngle = (secondSweep + 12.5F) * -1.0F;
            angles[21] = secondAngle;
            // Angles that are whole multiples of secondAngle (9, 6, -18, 2 and -3 times) make
            // whole turns per minute, so secondAngle jumping back by 360 at each minute does not
            // show on them.
            float gearAngle = 9.0F * secondAngle;
            angles[8] = gearAngle;
            angles[7] = gearAngle;
            float fastAngle = secondAngle * 6.0F;
            // Flipped: angles 10 and 15 share fastAngle + 3 and 11 gets a further 6. Default: 15
            // keeps fastAngle and 10 and 11 share fastAngle + 3. These pair with the positions
            // setFlipped gives sprites 10, 11 and 15.
            if (flipped) {
                float shiftedAngle = fastAngle + 3.0F;
                angles[15] = shiftedAngle;
                angles[10] = shiftedAngle;
                angles[11] = shiftedAngle + 6.0F;
            } else {
                angles[15] = fastAngle;
                angles[11] = angles[10] = fastAngle + 3.0F;
            }

            // Factors 1.5 and 0.5 give 540 and 180 degrees per minute, not whole turns, so odd
            // minutes add 180 to stay continuous when secondAngle wraps. Example: at the end of an
            // even minute secondAngle is near -372.5 and -secondAngle/2 near 186.25; at the start
            // of the odd minute it is -12.5, giving -180 + 6.25 = -173.75, exactly 360 away, so
            // the sprite shows the same angle.
            float slowAngle = 1.5F * secondAngle;
            if (this.minutes % 2 == 0) {
                angles[18] = angles[14] = (angles[20] = 3.0F - slowAngle) - 3.0F;
                angles[17] = angles[12] = -secondAngle / 2.0F;
            } else {
                angles[18] = angles[14] = (angles[20] = -177.0F - slowAngle) - 3.0F;
                angles[17] = angles[12] = -180.0F - secondAngle / 2.0F;
            }

            // Remaining gear angles are whole multiples of gearAngle, secondAngle or minuteAngle;
            // the minute multiples (12, -6, 18, -12 and 6) keep whole turns when minuteAngle wraps
            // back by 360 at each hour.
            angles[9] = gearAngle * -2.0F;
            angles[13] = gearAngle;
            angles[16] = gearAngle;
            angles[19] = secondAngle;
            float minuteGearAngle = angles[22] = 12.0F * minuteAngle;
            angles[23] = minuteAngle * -6.0F;
            angles[24] = 18.0F * minuteAngle;
            angles[25] = minuteGearAngle * -1.0F;
            // Angles 6 and 26 share this value, and setFlipped also places sprites 6 and 26 at the
            // same point.
            float minuteShadowAngle = angles[6] = minuteAngle * 6.0F + 3.0F;

            // The hour disc offset cycles every three days and switches at noon.
            int dayCycle = this.dayOfYear % 3;
            // DAY_OF_YEAR starts at 1, so the remainder is always 0, 1 or 2 and exactly one branch
            // writes angles[3] on every smooth update. Only cycle 0 before noon and cycle 1 after
            // noon write the plain two-thirds of hourAngle; the other four half-days pass 270 or
            // 120 to GlHelper.linear.
            if (dayCycle == 0) {
                if (hour24 < 12) {
                    angles[3] = hourAngle / 3.0F * 2.0F;
                } else {
                    angles[3] = GlHelper.linear(hourAngle, 3.0F, 2.0F, 270.0F);
                }
            } else if (dayCycle == 1) {
                if (hour24 < 12) {
                    angles[3] = GlHelper.linear(hourAngle, 3.0F, 2.0F, 120.0F);
                } else {
                    angles[3] = hourAngle / 3.0F * 2.0F;
                }
            } else if (dayCycle == 2) {
                if (hour24 < 12) {
                    angles[3] = GlHelper.linear(hourAngle, 3.0F, 2.0F, 270.0F);
                } else {
                    angles[3] = GlHelper.linear(hourAngle, 3.0F, 2.0F, 120.0F);
                }
            }

            angles[4] = hourAngle * -2.0F;
            float reverseSecondAngle = angles[5] = -3.0F * secondAngle;
            // Repeats every three minutes, and 60 is a multiple of 3, so the pattern restarts at
            // minute 0 each hour. Case 0 writes minuteAngle times -2/3; the others pass -120 or
            // -240 to GlHelper.linear.
            int minuteCycle = this.minutes % 3;
            if (minuteCycle == 0) {
                angles[0] = minuteAngle / 3.0F * -2.0F;
            } else if (minuteCycle == 1) {
                angles[0] = GlHelper.linear(minuteAngle, 3.0F, -2.0F, -120.0F);
            } else {
                angles[0] = GlHelper.linear(minuteAngle, 3.0F, -2.0F, -240.0F);
            }

            // Angles 27 and 42 copy angle 0, and setFlipped copies sprite 0's position to them, so
            // the three sprites stack.
            float firstAngle = angles[27] = angles[0];
            angles[2] = hourAngle;
            angles[26] = minuteShadowAngle;
            angles[28] = hourAngle;
            // Angle 30 is -6 times angle 20 and angle 31 lags it by 33 degrees. The 180-degree
            // step angle 20 takes at odd minutes becomes -1080 here, three whole turns, so it does
            // not show.
            angles[31] = (angles[30] = angles[20] * -6.0F) - 33.0F;
            angles[33] = angles[32] = secondAngle * 2.0F;
            angles[34] = reverseSecondAngle;
            // The negated second sweep without the 12.5 lead. Angle 41 reuses it, so sprites 36
            // and 37 orbit at the second's rate while spinning at six times it; angle 38 stays
            // fixed at 0.
            float sweepAngle = secondSweep * -1.0F;
            angles[35] = sweepAngle;
            angles[38] = 0.0F;
            angles[36] = angles[37] = 6.0F * sweepAngle;

            // Angle 39 swings between -270 and 270 with the same mode choices as the pulse in the
            // draw methods; the digital and dimmed-with-secondary branches share one three-phase
            // pattern through GlHelper.linear.
            if (this.digitalMode) {
                if (this.seconds % 2 == 0) {
                    if (this.milliseconds <= 333) {
                        angles[39] = GlHelper.linear(millis, 333.0F, 540.0F, -270.0F);
                    } else if (this.milliseconds <= 667) {
                        angles[39] = GlHelper.linear(667 - this.milliseconds, 333.0F, -540.0F, 270.0F);
                    } else if (this.milliseconds <= 1000) {
                        angles[39] = GlHelper.linear(1000 - this.milliseconds, 333.0F, 540.0F, -270.0F);
                    }
                } else if (this.milliseconds <= 333) {
                    angles[39] = GlHelper.linear(667 - this.milliseconds, 333.0F, -540.0F, 270.0F);
                } else if (this.milliseconds <= 667) {
                    angles[39] = GlHelper.linear(1000 - this.milliseconds, 333.0F, 540.0F, -270.0F);
                } else if (this.milliseconds <= 1000) {
                    angles[39] = GlHelper.linear(667 - this.milliseconds, 333.0F, -540.0F, 270.0F);
                }
            } else if (this.dimmed && !this.secondary) {
                if (this.milliseconds < 500) {
                    angles[39] = GlHelper.linear(millis, 500.0F, 540.0F, -270.0F);
                } else {
                    angles[39] = GlHelper.linear(this.milliseconds - 500, 500.0F, -540.0F, 270.0F);
                }
            } else if (this.dimmed && this.secondary) {
                if (this.seconds % 2 == 0) {
                    if (this.milliseconds <= 333) {
                        angles[39] = GlHelper.linear(millis, 333.0F, 540.0F, -270.0F);
                    } else if (this.milliseconds <= 667) {
                        angles[39] = GlHelper.linear(667 - this.milliseconds, 333.0F, -540.0F, 270.0F);
                    } else if (this.milliseconds <= 1000) {
                        angles[39] = GlHelper.linear(1000 - this.milliseconds, 333.0F, 540.0F, -270.0F);
                    }
                } else if (this.milliseconds <= 333) {
                    angles[39] = GlHelper.linear(667 - this.milliseconds, 333.0F, -540.0F, 270.0F);
                } else if (this.milliseconds <= 667) {
                    angles[39] = GlHelper.linear(1000 - this.milliseconds, 333.0F, 540.0F, -270.0F);
                } else if (this.milliseconds <= 1000) {
                    angles[39] = GlHelper.linear(667 - this.milliseconds, 333.0F, -540.0F, 270.0F);
                }
            } else if (!this.dimmed) {
                // Not dimmed: an even second runs from -270 at ms 0 toward 270 and the odd second
                // comes back, so ms 250 gives -135 on an even second and 135 on an odd one.
                if (this.seconds % 2 == 0) {
                    angles[39] = secondPart * 540.0F + -270.0F;
                } else {
                    angles[39] = secondPart * -540.0F + 270.0F;
                }
            }

            // Angle 40 follows angle 39 in both modes, so the two sprites turn together.
            angles[40] = angles[39];
            angles[41] = sweepAngle;
            angles[43] = hourAngle;
            angles[44] = minuteAngle;
            angles[42] = firstAngle;
            // Returning skips the non-smooth block, which would otherwise overwrite angle 39 with
            // the three-phase pattern whatever dimmed and secondary hold.
            return;
        }

        // Non-smooth mode recomputes only angle 39, and 40 from it, always with the three-phase
        // pattern; every other angle stays as last written.
        if (this.seconds % 2 == 0) {
            int ms = this.milliseconds;
            if (ms <= 333) {
                angles[39] = GlHelper.linear(ms, 333.0F, 540.0F, -270.0F);
            } else if (ms <= 667) {
                angles[39] = GlHelper.linear(667 - ms, 333.0F, -540.0F, 270.0F);
            } else if (ms <= 1000) {
                angles[39] = GlHelper.linear(1000 - ms, 333.0F, 540.0F, -270.0F);
            }
        } else {
            int ms = this.milliseconds;
            if (ms <= 333) {
                angles[39] = GlHelper.linear(667 - ms, 333.0F, -540.0F, 270.0F);
            } else if (ms <= 667) {
                angles[39] = GlHelper.linear(1000 - ms, 333.0F, 540.0F, -270.0F);
            } else if (ms <= 1000) {
                angles[39] = GlHelper.linear(667 - ms, 333.0F, -540.0F, 270.0F);
            }
        }

        angles[40] = angles[39];
    }

    /**
     * drawTinted divides each component by 255, so 255 is full intensity and 128 about half;
     * drawHand ignores these values and always draws black.
     */
    public final void setColor(final int which, final int r, final int g, final int b) {
        final Sprite sprite = this.sprites[which];
        sprite.red = r;
        sprite.green = g;
        sprite.blue = b;
    }

    /**
     * Uploads one resource into texture slot index. It then gives every sprite listed in spriteNumbers
     * that texture's width and a scale. An empty spriteNumbers uploads the texture but updates no sprite.
     */
    public final void loadTexture(final GL10 gl, final Context context, final int index, final int resourceId, final int[] spriteNumbers) {
        // inScaled false stops the decoder from resizing for screen density, so the resource's own
        // pixel size drives the halving and the scale brackets below.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // A resource that cannot be decoded yields null, and the first getWidth call then throws
        // NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        int longerSide;
        // The longer side makes the choice the same in portrait and landscape: a 1280 by 720
        // screen gives 1280, at most 1370, so a 512-pixel-wide bitmap is uploaded at 256.
        if (this.metrics.widthPixels > this.metrics.heightPixels) {
            longerSide = this.metrics.widthPixels;
        } else {
            longerSide = this.metrics.heightPixels;
        }

        // Smaller screens get the bitmap at half size.
        if (longerSide <= 1370) {
            // Integer division drops an odd pixel (width 255 becomes 127), and filter false picks
            // nearest-pixel sampling for the shrink.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
        }

        // Binding the slot's name first sends the parameters and upload below to that texture.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[index]);
        // Only level 0 is uploaded, so the min filter must be a non-mipmap one. The default mipmap
        // filter would leave the texture incomplete.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        // Uploads the bitmap as mip level 0 with no border, taking the format from the bitmap
        // itself.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

        // textureWidth is the uploaded width after any halving; drawHand divides sprite 2's width
        // by it to size the shadow shift.
        for (int i = 0; i < spriteNumbers.length; ++i) {
            this.sprites[spriteNumbers[i]].textureWidth = bitmap.getWidth();
            // Each bracket picks a scale so that width times scale is at most 1024: width 256
            // gives 4, width 100 gives 8. 8 is both the starting value and the 65 to 128 bracket.
            // A width above 1024 matches no bracket and leaves the sprite's earlier scale.
            int drawCoefficient = 8;
            if (bitmap.getWidth() <= 8) {
                drawCoefficient = 128;
                this.sprites[spriteNumbers[i]].scale = drawCoefficient;
            } else if (bitmap.getWidth() <= 16) {
                drawCoefficient = 64;
                this.sprites[spriteNumbers[i]].scale = drawCoefficient;
            } else if (bitmap.getWidth() <= 32) {
                drawCoefficient = 32;
                this.sprites[spriteNumbers[i]].scale = drawCoefficient;
            } else if (bitmap.getWidth() <= 64) {
                drawCoefficient = 16;
                this.sprites[spriteNumbers[i]].scale = drawCoefficient;
            } else if (bitmap.getWidth() <= 128) {
                this.sprites[spriteNumbers[i]].scale = drawCoefficient;
            } else if (bitmap.getWidth() <= 256) {
                drawCoefficient = 4;
                this.sprites[spriteNumbers[i]].scale = drawCoefficient;
            } else if (bitmap.getWidth() <= 512) {
                drawCoefficient = 2;
                this.sprites[spriteNumbers[i]].scale = drawCoefficient;
            } else if (bitmap.getWidth() <= 1024) {
                drawCoefficient = 1;
                this.sprites[spriteNumbers[i]].scale = drawCoefficient;
            }

            // The bracket above assigns scale afresh on each load, so loading the same sprite
            // again halves from the bracket value rather than halving twice.
            if (this.lowRes) {
                this.sprites[spriteNumbers[i]].scale /= 2;
            }
        }

        // After texImage2D the pixels live in the GL texture, so the bitmap can be recycled;
        // System.gc only requests a collection.
        bitmap.recycle();
        System.gc();
    }

    // Draws the sprite in its own color.
    public final void drawTinted(final GL10 gl, final boolean background, final int sprite) {
        // flipped comes from setFlipped, keeping angles 10, 11 and 15 matched to the current
        // layout.
        this.updateAngles(this.flipped);
        // Must stay identical to drawHand's table, or the tinted sprite and its shadow would use
        // different images.
        switch (sprite) {
            case 0:
            case 1:
            case 27:
            case 32:
            case 42:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[0]);
                break;
            case 2:
            case 33:
            case 38:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[1]);
                break;
            case 3:
            case 35:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[3]);
                break;
            case 4:
            case 5:
            case 19:
            case 29:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[4]);
                break;
            case 6:
            case 7:
            case 13:
            case 23:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[2]);
                break;
            case 8:
            case 16:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[7]);
                break;
            case 9:
            case 22:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[8]);
                break;
            case 10:
            case 11:
            case 15:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[6]);
                break;
            case 12:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[11]);
                break;
            case 14:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[9]);
                break;
            case 17:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[12]);
                break;
            case 18:
            case 34:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[10]);
                break;
            case 20:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[23]);
                break;
            case 21:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[5]);
                break;
            case 24:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[13]);
                break;
            case 25:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[14]);
                break;
            case 26:
            case 28:
            case 37:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[15]);
                break;
            case 30:
            case 31:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[16]);
                break;
            case 36:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[17]);
                break;
            case 39:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[18]);
                break;
            case 40:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[19]);
                break;
            case 41:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[20]);
                break;
            case 43:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[21]);
                break;
            case 44:
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textures[22]);
                break;
            default:
                break;
        }

        // Position math matches drawHand's background pass without the diagonal shift, so
        // drawHand's shadow sits offset from the sprite drawn here.
        if (background) {
            gl.glLoadIdentity();
            final float ax = this.angles[sprite];
            final float x = -this.baseY[sprite] + this.shiftX + this.offsetY;
            final float scale = this.sprites[sprite].scale;
            gl.glTranslatef(x * scale, (-this.baseX[sprite] + this.offsetX) * scale, this.depth * 0.5625F * scale);

            if (sprite != 37 && sprite != 36) {
                if (sprite == 39) {
                    gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                    gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                    if (this.digitalMode) {
                        if (this.seconds % 2 == 0) {
                            if (this.milliseconds <= 333) {
                                GlHelper.pulse((float) this.milliseconds, 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 667) {
                                GlHelper.pulse((float) (667 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 1000) {
                                GlHelper.pulse((float) (this.milliseconds - 667), 400.0F, 0.2F, gl, 1.0F);
                            }
                        } else if (this.milliseconds <= 333) {
                            GlHelper.pulse((float) (333 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                        } else if (this.milliseconds <= 667) {
                            GlHelper.pulse((float) (this.milliseconds - 333), 400.0F, 0.2F, gl, 1.0F);
                        } else if (this.milliseconds <= 1000) {
                            GlHelper.pulse((float) (1000 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                        }
                    } else if (!this.dimmed || this.secondary) {
                        if (this.dimmed && this.secondary) {
                            if (this.seconds % 2 == 0) {
                                if (this.milliseconds <= 333) {
                                    GlHelper.pulse((float) this.milliseconds, 400.0F, 0.2F, gl, 1.0F);
                                } else if (this.milliseconds <= 667) {
                                    GlHelper.pulse((float) (667 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                                } else if (this.milliseconds <= 1000) {
                                    GlHelper.pulse((float) (this.milliseconds - 667), 400.0F, 0.2F, gl, 1.0F);
                                }
                            } else if (this.milliseconds <= 333) {
                                GlHelper.pulse((float) (333 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 667) {
                                GlHelper.pulse((float) (this.milliseconds - 333), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 1000) {
                                GlHelper.pulse((float) (1000 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            }
                        } else if (!this.dimmed) {
                            if (this.seconds % 2 == 0) {
                                GlHelper.pulse((float) this.milliseconds, 1600.0F, 0.2F, gl, 1.0F);
                            } else {
                                GlHelper.pulse((float) (1000 - this.milliseconds), 1600.0F, 0.2F, gl, 1.0F);
                            }
                        }
                    } else {
                        final float pulseProgress = this.milliseconds < 500 ? (float) this.milliseconds : (float) (1000 - this.milliseconds);
                        GlHelper.pulse(pulseProgress, 800.0F, 0.2F, gl, 1.0F);
                    }

                    Sprite tint = this.sprites[sprite];
                    // Components from setColor divided by 255: (255, 128, 0) becomes (1.0, about
                    // 0.5, 0.0) at full opacity.
                    gl.glColor4f(tint.red / 255.0F, tint.green / 255.0F, tint.blue / 255.0F, 1.0F);
                    this.sprites[sprite].draw(gl);
                } else {
                    if (sprite != 41 && sprite != 43 && sprite != 44) {
                        gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                        if (sprite == 0) {
                            gl.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                        }
                    } else {
                        if (sprite == 41) {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 1.475F, 0.0F);
                        } else if (sprite == 43) {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 0.35F, 0.0F);
                        } else {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 0.51F, 0.0F);
                        }

                        gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                    }

                    gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                    // Sprite 27 is skipped here too.
                    if (sprite != 27) {
                        Sprite tint = this.sprites[sprite];
                        gl.glColor4f(tint.red / 255.0F, tint.green / 255.0F, tint.blue / 255.0F, 1.0F);
                        this.sprites[sprite].draw(gl);
                    }
                }
            } else {
                gl.glPushMatrix();
                gl.glRotatef(this.angles[41] + 90.0F, 0.0F, 0.0F, 1.0F);
                if (sprite == 37) {
                    gl.glTranslatef(3.25F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(this.angles[sprite], 0.0F, 0.0F, 3.25F);
                } else {
                    gl.glTranslatef(1.65F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(this.angles[sprite], 0.0F, 0.0F, 1.65F);
                }

                gl.glPushMatrix();
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                Sprite tint = this.sprites[sprite];
                gl.glColor4f(tint.red / 255.0F, tint.green / 255.0F, tint.blue / 255.0F, 1.0F);
                this.sprites[sprite].draw(gl);
                gl.glPopMatrix();
                gl.glPopMatrix();
                gl.glPopMatrix();
            }
        } else {
            // Foreground pass: base coordinates unswapped and depth plus offsetZ, as in drawHand.
            gl.glLoadIdentity();
            final float ax = this.angles[sprite];
            final float x = this.baseX[sprite] + this.shiftX + this.offsetX;
            final float scale = this.sprites[sprite].scale;
            gl.glTranslatef(x * scale, (this.baseY[sprite] + this.offsetY) * scale, (this.depth + this.offsetZ) * scale);

            if (sprite != 37 && sprite != 36) {
                if (sprite == 39) {
                    gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                    gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                    if (this.digitalMode) {
                        if (this.seconds % 2 == 0) {
                            if (this.milliseconds <= 333) {
                                GlHelper.pulse((float) this.milliseconds, 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 667) {
                                GlHelper.pulse((float) (667 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 1000) {
                                GlHelper.pulse((float) (this.milliseconds - 667), 400.0F, 0.2F, gl, 1.0F);
                            }
                        } else if (this.milliseconds <= 333) {
                            GlHelper.pulse((float) (333 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                        } else if (this.milliseconds <= 667) {
                            GlHelper.pulse((float) (this.milliseconds - 333), 400.0F, 0.2F, gl, 1.0F);
                        } else if (this.milliseconds <= 1000) {
                            GlHelper.pulse((float) (1000 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                        }
                    } else if (!this.dimmed || this.secondary) {
                        if (this.dimmed && this.secondary) {
                            if (this.seconds % 2 == 0) {
                                if (this.milliseconds <= 333) {
                                    GlHelper.pulse((float) this.milliseconds, 400.0F, 0.2F, gl, 1.0F);
                                } else if (this.milliseconds <= 667) {
                                    GlHelper.pulse((float) (667 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                                } else if (this.milliseconds <= 1000) {
                                    GlHelper.pulse((float) (this.milliseconds - 667), 400.0F, 0.2F, gl, 1.0F);
                                }
                            } else if (this.milliseconds <= 333) {
                                GlHelper.pulse((float) (333 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 667) {
                                GlHelper.pulse((float) (this.milliseconds - 333), 400.0F, 0.2F, gl, 1.0F);
                            } else if (this.milliseconds <= 1000) {
                                GlHelper.pulse((float) (1000 - this.milliseconds), 400.0F, 0.2F, gl, 1.0F);
                            }
                        } else if (!this.dimmed) {
                            if (this.seconds % 2 == 0) {
                                GlHelper.pulse((float) this.milliseconds, 1600.0F, 0.2F, gl, 1.0F);
                            } else {
                                GlHelper.pulse((float) (1000 - this.milliseconds), 1600.0F, 0.2F, gl, 1.0F);
                            }
                        }
                    } else {
                        // Same values as the single ternary in the background pass: the peak is
                        // 500 mid-second.
                        if (this.milliseconds < 500) {
                            GlHelper.pulse((float) this.milliseconds, 800.0F, 0.2F, gl, 1.0F);
                        } else {
                            GlHelper.pulse((float) (1000 - this.milliseconds), 800.0F, 0.2F, gl, 1.0F);
                        }
                    }

                    Sprite tint = this.sprites[sprite];
                    // Only this draw uses alpha 0.5; sprite 39 in the background pass and every
                    // other tinted draw use 1.0.
                    gl.glColor4f(tint.red / 255.0F, tint.green / 255.0F, tint.blue / 255.0F, 0.5F);
                    this.sprites[sprite].draw(gl);
                } else {
                    if (sprite != 41 && sprite != 43 && sprite != 44) {
                        gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                        if (sprite == 0) {
                            gl.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                        }
                    } else {
                        if (sprite == 41) {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 1.475F, 0.0F);
                        } else if (sprite == 43) {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 0.35F, 0.0F);
                        } else {
                            gl.glRotatef(ax, 0.0F, 0.0F, 1.0F);
                            gl.glTranslatef(0.0F, 0.51F, 0.0F);
                        }

                        gl.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                    }

                    gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                    if (sprite != 27) {
                        Sprite tint = this.sprites[sprite];
                        gl.glColor4f(tint.red / 255.0F, tint.green / 255.0F, tint.blue / 255.0F, 1.0F);
                        this.sprites[sprite].draw(gl);
                    }
                }
            } else {
                gl.glPushMatrix();
                gl.glRotatef(this.angles[41] + 90.0F, 0.0F, 0.0F, 1.0F);
                if (sprite == 37) {
                    gl.glTranslatef(3.25F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(this.angles[sprite], 0.0F, 0.0F, 3.25F);
                } else {
                    gl.glTranslatef(1.65F, 0.0F, 0.0F);
                    gl.glPushMatrix();
                    gl.glRotatef(this.angles[sprite], 0.0F, 0.0F, 1.65F);
                }

                gl.glPushMatrix();
                gl.glRotatef(180.0F, 1.0F, 1.0F, 0.0F);
                Sprite tint = this.sprites[sprite];
                gl.glColor4f(tint.red / 255.0F, tint.green / 255.0F, tint.blue / 255.0F, 1.0F);
                this.sprites[sprite].draw(gl);
                gl.glPopMatrix();
                gl.glPopMatrix();
                gl.glPopMatrix();
            }
        }
    }

    // Stores the layout flag and sets the base position of every sprite for it.
    public final void setFlipped(final boolean flipped) {
        // Both layouts write indices 0 to 40 and 42; 41, 43 and 44 are never written here and keep
        // earlier values. Several sprites share a point so their layers stack: 7 and 8, 12 and 17,
        // 13 and 16, 14 and 18, 6 and 26, and 35 to 40.
        this.flipped = flipped;
        if (flipped) {
            final float[] baseX = this.baseX;
            // Sprites 1, 20, 21 and 29 sit at the origin in both layouts, so they turn about the
            // center by the hour, second and minute-derived angles.
            baseX[1] = 0.0F;
            final float[] baseY = this.baseY;
            baseY[1] = 0.0F;
            baseX[2] = -0.5375F;
            baseY[2] = 0.6375F;
            baseX[6] = 0.13F;
            baseY[6] = 0.43F;
            baseX[3] = -0.7F;
            baseY[3] = 0.3F;
            baseX[4] = -0.4175F;
            baseY[4] = -0.1485F;
            baseX[5] = -0.325F;
            baseY[5] = -0.5425F;
            baseX[0] = -0.165F;
            baseY[0] = 0.405F;
            baseX[21] = 0.0F;
            baseY[21] = 0.0F;
            baseX[15] = 0.0F;
            baseY[15] = -0.43F;
            baseX[10] = -0.3675F;
            baseY[10] = 0.22F;
            baseX[11] = 0.3675F;
            baseY[11] = 0.22F;
            baseX[20] = 0.0F;
            baseY[20] = 0.0F;
            baseX[8] = 0.44F;
            baseY[8] = -0.125F;
            baseX[7] = 0.44F;
            baseY[7] = -0.125F;
            baseX[9] = 0.695F;
            baseY[9] = -0.05F;
            baseX[13] = 0.71F;
            baseY[13] = 0.215F;
            baseX[16] = 0.71F;
            baseY[16] = 0.215F;
            baseX[14] = 0.63F;
            baseY[14] = 0.615F;
            baseX[18] = 0.63F;
            baseY[18] = 0.615F;
            baseX[19] = 0.45F;
            baseY[19] = 0.8525F;
            baseX[12] = 0.144F;
            baseY[12] = 1.28F;
            baseX[17] = 0.144F;
            baseY[17] = 1.28F;
            baseX[22] = 0.0775F;
            baseY[22] = 1.175F;
            baseX[23] = -0.05F;
            baseY[23] = 0.95F;
            baseX[24] = 0.14F;
            baseY[24] = 0.805F;
            baseX[25] = 0.22F;
            baseY[25] = 0.68F;
            baseX[26] = 0.13F;
            baseY[26] = 0.43F;
            // Sprites 27 and 42 take sprite 0's x through this copy, so moving sprite 0 moves them
            // too; their y is repeated as a literal and has to be kept in step by hand.
            float firstX = baseX[27] = baseX[0];
            baseY[27] = 0.405F;
            // Sprite 28 copies sprite 2's x the same way and shares its hour angle, so the two
            // stack.
            baseX[28] = baseX[2];
            baseY[28] = 0.6375F;
            baseX[29] = 0.0F;
            baseY[29] = 0.0F;
            baseX[30] = -0.2F;
            baseY[30] = -0.35F;
            // Sprites 31 and 33 copy the x of 30 and 32, and their y repeats the literal.
            baseX[31] = baseX[30];
            baseY[31] = -0.35F;
            baseX[32] = -0.69F;
            baseY[32] = -0.78F;
            baseX[33] = baseX[32];
            baseY[33] = -0.78F;
            baseX[34] = -0.425F;
            baseY[34] = -0.91F;
            baseX[35] = 0.0F;
            baseY[35] = -1.1F;
            // Sprites 35 to 40 share one point; the draw methods then move 36 and 37 away from it
            // by radius 1.65 and 3.25.
            baseX[38] = 0.0F;
            baseY[38] = -1.1F;
            baseX[37] = 0.0F;
            baseY[37] = -1.1F;
            baseX[36] = 0.0F;
            baseY[36] = -1.1F;
            baseX[39] = 0.0F;
            baseY[39] = -1.1F;
            baseX[40] = 0.0F;
            baseY[40] = -1.1F;
            baseX[42] = firstX;
            baseY[42] = 0.405F;
            // Returning skips the default layout, which would otherwise overwrite every position
            // just set.
            return;
        }

        // Default layout, writing the same indices as the flipped one, so switching back and forth
        // leaves no stale positions among them. Example: sprite 8 sits at (0.125, -0.44) here and
        // at (0.44, -0.125) when flipped.
        final float[] baseX = this.baseX;
        baseX[1] = 0.0F;
        final float[] baseY = this.baseY;
        baseY[1] = 0.0F;
        baseX[2] = -0.675F;
        baseY[2] = 0.539F;
        baseX[6] = -0.42F;
        baseY[6] = -0.1F;
        baseX[3] = -0.36F;
        baseY[3] = 0.75F;
        baseX[4] = 0.055F;
        baseY[4] = 0.43F;
        baseX[5] = 0.5F;
        baseY[5] = 0.39F;
        baseX[0] = -0.3975F;
        baseY[0] = 0.195F;
        baseX[21] = 0.0F;
        baseY[21] = 0.0F;
        baseX[15] = -0.21775F;
        baseY[15] = -0.365F;
        baseX[10] = -0.21775F;
        baseY[10] = 0.365F;
        baseX[11] = 0.43F;
        baseY[11] = 0.0F;
        baseX[20] = 0.0F;
        baseY[20] = 0.0F;
        baseX[8] = 0.125F;
        baseY[8] = -0.44F;
        baseX[7] = 0.125F;
        baseY[7] = -0.44F;
        baseX[9] = 0.14F;
        baseY[9] = -0.705F;
        baseX[13] = 0.375F;
        baseY[13] = -0.82F;
        baseX[16] = 0.375F;
        baseY[16] = -0.82F;
        baseX[14] = 0.1F;
        baseY[14] = -1.125F;
        baseX[18] = 0.1F;
        baseY[18] = -1.125F;
        baseX[19] = -0.19F;
        baseY[19] = -1.14F;
        baseX[12] = -0.475F;
        baseY[12] = -0.6975F;
        baseX[17] = -0.475F;
        baseY[17] = -0.6975F;
        baseX[22] = -0.52F;
        baseY[22] = -0.58F;
        baseX[23] = -0.775F;
        baseY[23] = -0.5F;
        baseX[24] = -0.785F;
        baseY[24] = -0.27F;
        baseX[25] = -0.64F;
        baseY[25] = -0.25F;
        // Sprite 26 copies sprite 6's x; 27, 28 and 42 copy sprites 0 and 2 as in the flipped
        // layout.
        baseX[26] = baseX[6];
        baseY[26] = -0.1F;
        float firstX = baseX[27] = baseX[0];
        baseY[27] = 0.195F;
        baseX[28] = baseX[2];
        baseY[28] = 0.539F;
        baseX[29] = 0.0F;
        baseY[29] = 0.0F;
        baseX[30] = 0.33F;
        baseY[30] = 0.225F;
        baseX[31] = baseX[30];
        baseY[31] = 0.225F;
        baseX[32] = 0.805F;
        baseY[32] = 0.705F;
        baseX[33] = baseX[32];
        baseY[33] = 0.705F;
        baseX[34] = 0.7525F;
        baseY[34] = 0.9875F;
        // In this layout sprites 35 to 40 share the point (0.3, 1.1), the center the orbiting
        // sprites 36 and 37 move out from.
        baseX[35] = 0.3F;
        baseY[35] = 1.1F;
        baseX[38] = 0.3F;
        baseY[38] = 1.1F;
        baseX[37] = 0.3F;
        baseY[37] = 1.1F;
        baseX[36] = 0.3F;
        baseY[36] = 1.1F;
        baseX[39] = 0.3F;
        baseY[39] = 1.1F;
        baseX[40] = 0.3F;
        baseY[40] = 1.1F;
        baseX[42] = firstX;
        baseY[42] = 0.195F;
    }

}
