/*
 * Draws the map view and its overlays from shared static game state. The overlays are the HUD, the
 * character-creation row, the speech bubble, the softkeys and a loading bar. drawMap blits a floor
 * layer and draws field highlights and ground objects, then scans the map row by row (y outer, x
 * inner), drawing walls, objects and people so that later fields cover earlier ones. People join
 * that scan through getNextDrawOrder, which finds the next entry of DrawOrder.drawOrderList and
 * stores its field in the nextDrawOrder fields. drawPeople can defer a seated customer into the
 * buffered slot arrays until the scan reaches a trigger field, and drawMap empties any leftovers
 * at the end. Fields map to screen by x = (tileSizeX/2)(cx - cy) and y = (tileSizeY/2)(cx + cy),
 * and most sizes are multiples of Config.SCALE.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Language;
import com.hg.j2me.J2MEActivity;
import com.hg.j2me.lcdui.Graphics;
import com.hg.j2me.lcdui.Image;

/**
 * All members are static and the methods read and write Game, GameData, MovingObjects, AIControl
 * and StaticObjects state directly, so one set of drawing globals is shared across calls: the
 * buffer slots, the draw-order cursor and the overlay offsets.
 */
public class DrawFunctions {

    /**
     * Divisor for sizes written as (n * Config.SCALE) / standard_scale, so n counts half-SCALE
     * units; with SCALE 4, n = 14 gives 28 pixels.
     */
    public static final int standard_scale = 2;

    public static final int BUFFER_LIST_MAX_LENGTH = 20;

    /**
     * Extra margin below the canvas used when culling fields in drawMap's main scan. Objects and
     * people are drawn upward from their field, so a field whose origin lies up to 27 * SCALE
     * pixels below the bottom edge can still reach the screen.
     */
    public static int MAX_OBJECT_DRAWING_HEIGHT = (Config.SCALE * 54) / (DrawFunctions.standard_scale);
    /**
     * Same culling margin for the ground-object pass: 10 * SCALE, smaller than the main scan's.
     */
    public static int MAX_GROUND_OBJECT_DRAWING_HEIGHT = (Config.SCALE * (20)) / (DrawFunctions.standard_scale);
    /**
     * Width of one isometric field in pixels, 8 * SCALE; half of it is the x step per map column
     * or row. With SCALE 4 the field is 32 wide and each step moves 16.
     */
    public static int tileSizeX = (Config.SCALE * 32) / (4);
    /**
     * Height of one field, 4 * SCALE, half the width, which gives the 2:1 diamond; half of it is
     * the y step per map step.
     */
    public static int tileSizeY = (Config.SCALE * 16) / (4);
    /**
     * Number of occupied buffer slots. drawPeople increments it when it defers someone, drawMap
     * decrements it when it draws a deferred person, and drawMap sets it to 0 at the start and end
     * of each frame.
     */
    public static int bufferListLength = 0;
    private static final int frameMultiplier = 2;
    public static boolean drawBufferedChar = false;
    /**
     * Parallel slot arrays for seated customers deferred by drawPeople: the person index, the
     * screen position to draw at, and the map field at which drawMap's scan draws them. An id of 0
     * marks a free slot. They are not allocated in this class and must exist before drawPeople
     * buffers anyone.
     */
    public static int[] bufferedID;
    public static int[] bufferedX;
    public static int[] bufferedY;
    public static int[] bufferedTriggerX;
    public static int[] bufferedTriggerY;
    /**
     * Frame numbers of image 2 passed as picture to drawLSK and drawRSK; drawPSXIcon maps some of
     * them to button images.
     */
    public static final int SOFTKEY_ICON_CANCEL = 0;
    public static final int SOFTKEY_ICON_OK = 1;
    public static final int SOFTKEY_ICON_MENU = 2;
    public static final int SOFTKEY_ICON_BUY_MENU = 4;
    public static final int SOFTKEY_ICON_TURN = 9;
    public static final int SOFTKEY_ICON_FFW = 10;
    /**
     * Styles for drawImageBars, choosing which frames, relative to its frame argument, form the
     * start, repeated middle and end pieces.
     */
    public static final int IMAGE_BAR_STYLE_ONE_FRAME = 0;
    public static final int IMAGE_BAR_STYLE_TWO_FRAMES_REPEAT_RIGHT = 1;
    public static final int IMAGE_BAR_STYLE_TWO_FRAMES_REPEAT_LEFT = 2;
    public static final int IMAGE_BAR_STYLE_THREE_FRAMES = 3;
    /**
     * Image index offsets to pre-mirrored copies of wall, character and object images. They are
     * used when Config.GRAPHICS_USE_TRANSFORMS is off and flipping can't be done through the frame
     * id.
     */
    public static final int INVERTED_GFX_WALLS_ADD = 15;
    public static final int INVERTED_GFX_CHARACTERS_ADD = 38;
    public static final int INVERTED_GFX_OBJECTS_ADD = 40;
    public static byte[] cameraSpeedMatrix = {1, 1, 1, 2, 3, 10, 21, 100, 16, 100, 13, 100};
    /**
     * When true, drawMap skips the floor layer, the field highlights, the ground-object pass and
     * all walls, and draws only the object equal to Minigames.minigameUsedObject. People and
     * placement markers are still drawn.
     */
    public static boolean hideObjectsForMinigame = false;
    /**
     * When non-null, drawMap blits it at playfieldMin + center - camera as the floor layer.
     * createBackgroundBuffer positions floors relative to playfieldMinX/Y, so a buffer drawn there
     * lines up with the fields drawMap projects.
     */
    public static Image backgroundImg = null;
    public static Graphics backgroundG = null;
    public static int backgroundMapMaxWidth;
    public static int backgroundMapMaxHeight;
    //Buddy Animations  
    public static int buddyAnimationState;
    public static int buddyAnimationCounter;
    /**
     * Maps the walk-cycle counter 0..5 to body frames. Counter 3 shows frame 3; counters 1 and 4
     * both show frame 0.
     */
    public static int[] animTranslation = {1, 0, 2, 3, 0, 4};
    /**
     * Vertical bob in quarter-SCALE steps for the new-employee count. drawMap holds each entry for
     * two gameTimer ticks, so one full wave takes 28 ticks.
     */
    public static int[] wavingAnimationTable = {0, 1, 2, 3, 3, 2, 1, 0, -1, -2, -3, -3, -2, -1};
    public static int[] glitterAnimationTable = {0, 1, 2, 2, 1, 0, 0};
    public static int[] menuCashAnimationTable = {0, 1, 2, 3, 4};
    /**
     * Scratch values that drawMap sets for the object on the current field: the pixel offset of a
     * variation overlay and the overlay image, which stays -1 until a variation is drawn.
     */
    public static int overlayOffsetX;
    public static int overlayOffsetY;
    public static int overlayImage;
    public static int buddySpeechDuration;
    /**
     * How many entries of GameData.blockedFieldsX/Y drawMap marks around the selector field while
     * placing.
     */
    public static int showNumberOfBlockedFields;
    // persons drawing order
    public static int peopleIndex;
    /**
     * Draw-order code of the next person, or -1 when the list holds no further positive entry.
     * Code 1 is the player, 100..199 a customer slot + 100, and 200 and up an employee slot + 200.
     */
    public static int nextDrawOrderObject;
    public static int nextDrawOrderX; // in map coordinates
    public static int nextDrawOrderY; // in map coordinates
    /**
     * Position inside the field in sub-units, taken from people columns 3 and 4; drawMap converts
     * it to a pixel offset.
     */
    public static int nextDrawOrderSubX;
    public static int nextDrawOrderSubY;

    /**
     * Finds the first positive entry of the draw-order list at or after index and loads that
     * person's field and sub-position into the nextDrawOrder fields. drawMap calls it once with 0
     * and then again with the drawn entry's index + 1 after each person.
     */
    public static int getNextDrawOrder(int index) {
        // returns index within the draw order list
        nextDrawOrderObject = -1;
        peopleIndex = -1;
        int tempIndex = index;
        for (int i = index; i < DrawOrder.drawOrderListLength; i++) {
            // Entries of 0 or below are empty and are skipped.
            if (DrawOrder.drawOrderList[i] > 0) {
                if (DrawOrder.drawOrderList[i] == 1) {
                    peopleIndex = 0; //player
                }
                if (DrawOrder.drawOrderList[i] >= 100 && DrawOrder.drawOrderList[i] < 200) {
                    // Customer and employee entries hold a slot number; column 0 of that slot is
                    // the person's index in MovingObjects.people.
                    peopleIndex = AIControl.customers[DrawOrder.drawOrderList[i] - 100][0]; // customer
                }
                if (DrawOrder.drawOrderList[i] >= 200) {
                    peopleIndex = AIControl.employees[DrawOrder.drawOrderList[i] - 200][0]; // employees
                }
                tempIndex = i;
                nextDrawOrderObject = DrawOrder.drawOrderList[i];
                // Forces the loop to end after the first hit. tempIndex keeps the hit's position,
                // or the start index when nothing is found.
                i = DrawOrder.drawOrderListLength;
            }
        }
        // Only codes that map to a person update the position. For any other positive code
        // nextDrawOrderX/Y keep the previous person's field.
        if (peopleIndex >= 0) {
            nextDrawOrderX = MovingObjects.people[peopleIndex][1];
            nextDrawOrderY = MovingObjects.people[peopleIndex][2];
            nextDrawOrderSubX = MovingObjects.people[peopleIndex][3];
            nextDrawOrderSubY = MovingObjects.people[peopleIndex][4];
        }
        return tempIndex;
    }

    /**
     * Draws person a with the feet at screen point (x, y): body, face and hair come from the optic
     * value in people column 22, and the facing comes from the velocity in columns 12 and 13. It
     * also draws any emoticon, research progress bar and selection marker. A seated customer is
     * deferred to the buffer unless forceDraw is true; drawMap passes true when it empties the
     * buffer.
     */
    public static void drawPeople(Graphics g, int a, int x, int y, boolean forceDraw) {
        // drawing functions for all characters
        int tempGender = MovingObjects.getOpticGender(MovingObjects.people[a][22]);
        int tempHair = MovingObjects.getOpticHair(MovingObjects.people[a][22]);
        int tempFace = MovingObjects.getOpticFace(MovingObjects.people[a][22]);
        int tempBody = MovingObjects.getOpticBody(MovingObjects.people[a][22]);
        // face frame used for the back view
        int tempBackFace = 0;
        // For gender 0 the back view uses face frame face - 3 for faces above 3; every other case
        // uses back frame 0.
        if (tempGender == 0 && tempFace > 3) {
            tempBackFace = tempFace - 3;
        }
        // The walk frame counts down as column 16 grows: column 16 = 3 gives 9997 % 6 = 1. The
        // 10000 bias keeps the operand positive while the counter stays below 10000.
        int tempFrame = (10000 - MovingObjects.people[a][16]) % 6;
        tempFrame /= 1;
        // People with bit 0 of column 26 set are not drawn at all, and get no emoticon or marker
        // either.
        if ((MovingObjects.people[a][26] & 1) == 0) {
            boolean sitFlag = false;
            boolean carryFlag = false;
            int actionOffset = 0;
            // Zero velocity on both axes means standing still. Sitting and carrying are detected
            // only in this state, and the walk frame is reset to 0.
            if (MovingObjects.people[a][12] == 0 && MovingObjects.people[a][13] == 0) {
                tempFrame = 0;
                if (MovingObjects.people[a][0] >= 100 && MovingObjects.people[a][0] < 200) {
                    // Only customers in states 11 or 20 can sit, and only when an object occupies
                    // their own field and the object in column 25 has orientation 1.
                    if (MovingObjects.people[a][14] == 11 || MovingObjects.people[a][14] == 20) {
                        int customerID = MovingObjects.people[a][25];
                        int customerObjectType = StaticObjects.objectList[0][customerID];
                        int customerObjectOrientation = StaticObjects.objectList[6][customerID];

                        int customerObjectIndex = GameData.getMapObject(MovingObjects.people[a][1], MovingObjects.people[a][2], false);
                        if (customerObjectIndex > 0 && customerObjectOrientation == 1) {
                            if (!forceDraw) {
                                if (customerObjectOrientation == 1) {
                                    // find a free buffer slot
                                    int j;
                                    // Scans for the first slot whose id is 0 or less, which marks
                                    // it free.
                                    for (j = 0; bufferedID[j] > 0; j++) {
                                    }
                                    // buffer person, if it is not in front of object
                                    int tempX = 0;
                                    int tempY = 0;
                                    // is horizontal placement?
                                    boolean horPlace = (StaticObjects.objectList[5][customerID] & 1) == 0;
                                    // get position where object top is located
                                    tempX = StaticObjects.objectList[1][customerID];
                                    tempY = StaticObjects.objectList[2][customerID];
                                    // request might be for a sub-object, check it
                                    int subObject = StaticObjects.objectList[8][customerID];
                                    if (subObject >= 0) {
                                        tempX = StaticObjects.objectList[1][subObject];
                                        tempY = StaticObjects.objectList[2][subObject];
                                    }
                                    // Moves from the origin to the far field by adding footprint
                                    // size - 1 on each axis, with width and depth swapped when not
                                    // horizontal. A 2x3 horizontal object at origin (4,7) gives
                                    // (5,9); rotated, it gives (6,8).
                                    if (horPlace) {
                                        tempX += DesignGameData.objectTypeList[StaticObjects.objectList[0][customerID]][0] - 1;
                                        tempY += DesignGameData.objectTypeList[StaticObjects.objectList[0][customerID]][1] - 1;
                                    } else {
                                        tempX += DesignGameData.objectTypeList[StaticObjects.objectList[0][customerID]][1] - 1;
                                        tempY += DesignGameData.objectTypeList[StaticObjects.objectList[0][customerID]][0] - 1;
                                    }
                                    // A customer who is not on that far field is deferred. drawMap
                                    // draws them when its scan reaches a trigger field one step
                                    // past their own field, so the object parts up to there are
                                    // painted first. A customer on the far field is drawn now, in
                                    // normal order.
                                    if (tempX != MovingObjects.people[a][1] || tempY != MovingObjects.people[a][2]) {
                                        bufferedID[j] = a;
                                        bufferedX[j] = x;
                                        bufferedY[j] = y;
                                        // Rotated objects trigger one column further (x + 1),
                                        // horizontal ones one row further (y + 1).
                                        if (!horPlace) {
                                            bufferedTriggerX[j] = MovingObjects.people[a][1] + 1;
                                            bufferedTriggerY[j] = MovingObjects.people[a][2];
                                        } else {
                                            bufferedTriggerX[j] = MovingObjects.people[a][1];
                                            bufferedTriggerY[j] = MovingObjects.people[a][2] + 1;
                                        }
                                        bufferListLength++;
                                    } else {
                                        forceDraw = true;
                                    }
                                } else {
                                    forceDraw = true;
                                }
                            }
                            // The seated pose uses body frame 5. Unless forceDraw is true, the
                            // drawing below is skipped and only the buffered copy appears later.
                            sitFlag = true;
                            tempFrame = 5;
                        }
                    }
                }
                // Employees standing still in state 11 use the carrying body images chosen below.
                if (MovingObjects.people[a][0] >= 200) {
                    if (MovingObjects.people[a][14] == 11) {
                        carryFlag = true;
                    }
                }
            } else {
                // While moving, the cycle position is translated to a body frame.
                tempFrame = DrawFunctions.animTranslation[tempFrame];
                // Translated frame 2 lowers the face and hair by one pixel through actionOffset,
                // which bobs the head with the step.
                if (tempFrame == 2 || tempFrame == 5) {
                    actionOffset = 1;
                }
            }
            if (!sitFlag || forceDraw) {
                boolean front = true;
                boolean flip;
                int orientation;
                // Facing follows the dominant velocity axis, and later tests win ties. +y gives 0
                // (front), -x gives 1 (back, mirrored), -y gives 2 (back) and +x gives 3 (front,
                // mirrored). Velocity (2, 2) first matches 0 and then 3, ending as 3; no motion
                // leaves orientation -1.
                if (MovingObjects.people[a][13] >= 1 && MovingObjects.people[a][13] >= Math.abs(MovingObjects.people[a][12])) {
                    orientation = 0;
                    flip = false;
                } else {
                    orientation = -1;
                    flip = true;
                }
                if (MovingObjects.people[a][12] <= -1 && MovingObjects.people[a][12] <= -Math.abs(MovingObjects.people[a][13])) {
                    orientation = 1;
                    flip = true;
                    front = false;
                }
                if (MovingObjects.people[a][13] <= -1 && MovingObjects.people[a][13] <= -Math.abs(MovingObjects.people[a][12])) {
                    orientation = 2;
                    flip = false;
                    front = false;
                }
                if (MovingObjects.people[a][12] >= 1 && MovingObjects.people[a][12] >= Math.abs(MovingObjects.people[a][13])) {
                    orientation = 3;
                    flip = true;
                    front = true;
                }

                int headOffsetX = 0;
                int headOffsetY = 0;
                int bodyOffsetX = 0;
                int bodyOffsetY = 0;
                // A real direction is stored in column 21. When standing still, the stored value
                // restores flip and front, so a person keeps facing the way they last walked.
                if (orientation >= 0) {
                    MovingObjects.people[a][21] = (short) orientation;
                } else {
                    // use old orientation
                    switch (MovingObjects.people[a][21]) {
                        case 0:
                            flip = false;
                            front = true;
                            break;
                        case 1:
                            flip = true;
                            front = false;
                            break;
                        case 2:
                            flip = false;
                            front = false;
                            break;
                        case 3:
                            flip = true;
                            front = true;
                            break;
                    }
                    // This branch runs only with zero velocity, the only state in which sitFlag
                    // can be true, so seated offsets are always applied here.
                    if (sitFlag) {
                        // set offset for sitting
                        int tempSitX = 0;
                        int tempSitY = 0;
                        // Genders 0 and 1 shift the head right and down relative to the body while
                        // seated; other genders get no head shift.
                        if (tempGender == 0 || tempGender == 1) {
                            tempSitX = (3 * Config.SCALE) / 4;
                            tempSitY = (5 * Config.SCALE) / 4;
                        }
                        int tempObjX = 0;
                        int tempObjY = 0;
                        int tempObjectID = MovingObjects.people[a][25];
                        int tempObjectType = StaticObjects.objectList[0][tempObjectID];
                        int tempArmChairNr = DesignGameData.objectTypeList[tempObjectType][4];
                        // Objects whose type has image index 115 or 132 (type column 4) move the
                        // whole figure by (-3, +5) quarter-SCALE units.
                        if (tempArmChairNr == 115 || tempArmChairNr == 132) {
                            tempObjX = -3;
                            tempObjY = 5;
                        }
                        // With SCALE 4, gender 0 and such an object, the body offset is (-3, 5)
                        // and the head offset is (-3 + 3, 5 + 5) = (0, 10).
                        bodyOffsetX = (Config.SCALE * tempObjX) / 4;
                        bodyOffsetY = (Config.SCALE * tempObjY) / 4;
                        headOffsetX = (tempObjX * Config.SCALE) / 4 + tempSitX;
                        headOffsetY = tempSitY + (tempObjY * Config.SCALE) / 4;
                        // Mirrored figures need mirrored x offsets; the y offsets stay the same.
                        if (flip) {
                            headOffsetX *= -1;
                            bodyOffsetX *= -1;
                        }
                        // Seated people are always drawn with the front images, whatever
                        // orientation column 21 holds.
                        front = true;
                    }
                }

                int tempFaceImage;
                int tempImage;
                int tempHairImage;
                // Picks the face, body and hair image bases from the view (front or back) and the
                // gender (0 or any other). The body variant tempBody is added to the body base
                // when drawing.
                if (front) {
                    if (tempGender == 0) {
                        tempFaceImage = 220;
                        tempImage = 224;
                        // Carrying employees switch to a two-frame body image that alternates
                        // every 4 globalCounter ticks and ignores their body variant.
                        if (carryFlag && (Game.globalCounter % 80) < 80) {
                            tempImage = 252;
                            tempFrame = (Game.globalCounter % 8) / 4;
                            tempBody = 0;
                        }
                        tempHairImage = 216;
                    } else {
                        tempFaceImage = 221;
                        tempImage = 231;
                        if (carryFlag && (Game.globalCounter % 80) < 80) {
                            tempImage = 253;
                            tempFrame = (Game.globalCounter % 8) / 4;
                            tempBody = 0;
                        }
                        tempHairImage = 217;
                    }
                } else {
                    if (tempGender == 0) {
                        tempFaceImage = 222;
                        tempImage = 238;
                        tempHairImage = 218;
                    } else {
                        tempFaceImage = 223;
                        tempImage = 245;
                        tempHairImage = 219;
                    }
                }
                // draw char
                int frameOffset = 0;
                // With transforms, 512 is added to every frame id to draw the same images
                // mirrored. Without them, the three image indices move to the pre-mirrored copies
                // INVERTED_GFX_CHARACTERS_ADD higher.
                if (flip) {
                    if (Config.GRAPHICS_USE_TRANSFORMS) {
                        frameOffset = 512;
                    } else {
                        tempHairImage += INVERTED_GFX_CHARACTERS_ADD;
                        tempFaceImage += INVERTED_GFX_CHARACTERS_ADD;
                        tempImage += INVERTED_GFX_CHARACTERS_ADD;
                        frameOffset = 0;
                    }
                }
                int headHeight;
                if (front) {
                    // Front view: body first, then the face over its top, then the hair. The body
                    // top sits frame height + SCALE above the feet, the face 2 * SCALE higher and
                    // the hair line a further SCALE up.
                    int bodyHeight = y - Gfx.getFrameHeight(tempImage, 0) - (4 * Config.SCALE) / 4;
                    // With CHARACTER_ANIMATION_FRAME_HACK, body frames 0 and 1 trade places; other
                    // frames are unchanged.
                    if (Config.CHARACTER_ANIMATION_FRAME_HACK) {
                        if (tempFrame == 0) {
                            tempFrame = 1;
                        } else if (tempFrame == 1) {
                            tempFrame = 0;
                        }
                    }
                    // Every part is centred on x by subtracting half its image width; the body and
                    // head offsets are non-zero only for seated people.
                    Gfx.drawImage(g, x - Gfx.getImageWidth(tempImage) / 2 + bodyOffsetX,
                            bodyOffsetY + bodyHeight, tempImage + tempBody, tempFrame + frameOffset);
                    headHeight = bodyHeight - (8 * Config.SCALE) / 4;
                    Gfx.drawImage(g, x - Gfx.getImageWidth(tempFaceImage) / 2 + headOffsetX,
                            headHeight + actionOffset + headOffsetY, tempFaceImage, frameOffset + 0 + tempFace);
                    headHeight -= (4 * Config.SCALE) / 4;
                } else {
                    // Back view reverses the order, face first and body over it, but computes the
                    // same heights as the front view. In both views the hair ends one SCALE above
                    // the face.
                    headHeight = y - Gfx.getFrameHeight(tempImage, 0) - (4 * Config.SCALE) / 4 - (8 * Config.SCALE) / 4;
                    Gfx.drawImage(g, x - Gfx.getImageWidth(tempFaceImage) / 2 + headOffsetX,
                            headHeight + actionOffset + headOffsetY, tempFaceImage, frameOffset + 0 + tempBackFace);
                    int bodyHeight = headHeight + (8 * Config.SCALE) / 4;
                    if (Config.CHARACTER_ANIMATION_FRAME_HACK) {
                        if (tempFrame == 0) {
                            tempFrame = 1;
                        } else if (tempFrame == 1) {
                            tempFrame = 0;
                        }
                    }
                    Gfx.drawImage(g, x - Gfx.getImageWidth(tempImage) / 2 + bodyOffsetX,
                            bodyOffsetY + bodyHeight, tempImage + tempBody, tempFrame + frameOffset);
                    headHeight = bodyHeight - (12 * Config.SCALE) / 4;
                }

                // Hair 0 means none; hair n uses frame n - 1.
                if (tempHair > 0) {
                    Gfx.drawImage(g, x - Gfx.getImageWidth(tempHairImage) / 2 + headOffsetX,
                            actionOffset + headHeight + headOffsetY, tempHairImage, frameOffset + tempHair - 1);
                }
                // draw emoticons
                int tempBarLength = (14 * Config.SCALE) / (DrawFunctions.standard_scale);
                // tempTimeLeftMax stays -1 unless one of the research cases below applies, and
                // only then is the bar drawn.
                int tempTimeLeft = -1;
                int tempTimeLeftMax = -1;
                if (MovingObjects.people[a][0] >= 100 && MovingObjects.people[a][0] < 200) {
                    int tempIndex = MovingObjects.people[a][0] - 100;
                    // The emoticon expiry is split across two columns: low part + high part *
                    // 10000. Values 500 and 1 give 10500; with gameTimer at 10470 the remaining 30
                    // is under 40, so the icon is drawn. It is drawn whenever the remainder is
                    // under 40 and the id is 0 or more, including after the expiry has passed.
                    int tempEmoticonTime = AIControl.customers[tempIndex][20] + AIControl.customers[tempIndex][21] * 10000 - Game.gameTimer;
                    if (tempEmoticonTime < 40 && AIControl.customers[tempIndex][19] >= 0) {
                        DrawFunctions.drawEmoticon(g, x, headHeight, AIControl.customers[tempIndex][19], tempEmoticonTime);
                    }
                }
                if (MovingObjects.people[a][0] >= 200) {
                    int tempIndex = MovingObjects.people[a][0] - 200;
                    int tempEmoticonTime = AIControl.employees[tempIndex][12] + AIControl.employees[tempIndex][13] * 10000 - Game.gameTimer;
                    if (tempEmoticonTime < 40 && AIControl.employees[tempIndex][11] >= 0) {
                        DrawFunctions.drawEmoticon(g, x, headHeight, AIControl.employees[tempIndex][11], tempEmoticonTime);
                    }
                    // show time left when researching
                    int tempObjID = MovingObjects.people[a][25];
                    // Employees working (state 11) at an object whose type has function 12 (type
                    // column 17) show a progress bar for the research entry named in employee
                    // column 10.
                    if (MovingObjects.people[a][14] == 11 && tempObjID >= 0) {
                        int tempObjectType = StaticObjects.objectList[0][tempObjID];
                        if (DesignGameData.objectTypeList[tempObjectType][17] == 12) {
                            // count time left until next research is possible
                            tempTimeLeft = tempBarLength - ListControl.cheatUpgradeAvailable[AIControl.employees[tempIndex][10]] * tempBarLength / (DesignGameData.cheatResearchList[AIControl.employees[tempIndex][10]][0] * 100);
                            tempTimeLeftMax = 0;
                        }
                    }
                }
                // The player, index 0, shows the same bar for Game.playerAttribute while using a
                // function-12 object. Its emoticon is drawn while playerEmoticonTimer is positive,
                // with timer - 1 as the animation time.
                if (a == 0) {
                    if (Game.playerAction == 11 && Game.playerActionUseObjectFunc == 12) {
                        // count time left until next research is possible                                            
                        tempTimeLeft = tempBarLength - ListControl.cheatUpgradeAvailable[Game.playerAttribute] * tempBarLength / (DesignGameData.cheatResearchList[Game.playerAttribute][0] * 100);
                        tempTimeLeftMax = 0;
                    }
                    if (Game.playerEmoticonTimer > 0) {
                        drawEmoticon(g, x, headHeight, Game.playerEmoticon, Game.playerEmoticonTimer - 1);
                    }

                }
                int tempBarColor = 0xb3cc8b;
                int tempPointerColor = 0x634e2f;
                // draw time for research
                if (tempTimeLeftMax >= 0) {
                    int tempBarTick = (Game.gameTimer % 14) / 2;
                    int tempGreenLength = tempTimeLeft;
                    if (tempGreenLength > tempBarLength) {
                        tempGreenLength = tempBarLength;
                    }
                    g.setColor(tempPointerColor);
                    g.drawRect(x - tempBarLength / 2 - 2, headHeight - (10 * Config.SCALE) / 2 - 1,
                            tempBarLength + 3, (4 * Config.SCALE) / 2 + 1);
                    g.setColor(tempBarColor);
                    g.fillRect(x - tempBarLength / 2 - 1, headHeight - (10 * Config.SCALE) / 2,
                            tempBarLength + 2, (4 * Config.SCALE) / 2);
                    g.setColor(0xffffff);
                    g.fillRect(x - tempBarLength / 2, headHeight - (10 * Config.SCALE) / 2 + 1,
                            tempGreenLength, (4 * Config.SCALE) / 2 - 2);
                }
                // The selected moving object gets marker image 325 centred over the head. It moves
                // down SCALE/2 per globalCounter tick for 10 ticks, then snaps back.
                if (Game.movingObjectSelected) {
                    if ((Game.selectedMovingObject == a)) {
                        Gfx.drawImage(g, x, headHeight - (25 * Config.SCALE) / 2
                                + ((Game.globalCounter % 10) * Config.SCALE) / (DrawFunctions.standard_scale), 325, 0, Graphics.TOP | Graphics.HCENTER);
                    }
                }
            }
        }
    }

    /**
     * Draws an emoticon bubble centred on cx, above cy. Ids below 1000 carry the bubble frame in
     * the hundreds digit and the icon type in the last two digits: 316 gives bubble frame 3 and
     * type 16. Ids above 1500 show the number id - 1500, ids 1000 to 1499 show the negative number
     * 1500 - id, and 1500 itself draws nothing.
     */
    public static void drawEmoticon(Graphics g, int cx, int cy, int emoticonID, int emoticonTimer) {
        int tempSize = Config.SCALE;
        if (emoticonID < 1000) {
            int tempType = emoticonID % 100;
            // Each emoticonLookUpTable row holds [0] a static mark frame or -1, [1] the first
            // animation cell and [2] the cycle length in 4-tick steps.
            int tempMark = MovingObjects.emoticonLookUpTable[tempType][0];
            int tempEmoticon;
            // A mark of -1 means the type has no mark of its own: type 16 uses frame 1 of image
            // 30, and every other such type keeps mark -1 on image 66.
            if (tempMark == -1) {
                if (tempType == 16) {
                    tempEmoticon = 30;
                    tempMark = 1;
                } else {
                    tempEmoticon = 66;
                }
            } else {
                // The cycle has [2] steps of 4 timer ticks each. Step 0 shows the static mark on
                // image 66; later steps show animation cells of image 67.
                int tempFrame = (emoticonTimer % (2 * 2 * MovingObjects.emoticonLookUpTable[tempType][2])) / 4;
                if (tempFrame > 0) {
                    // Cell n = [1] + step - 1 is laid out 7 per row in a frame grid 16 wide. With
                    // [1] = 5 and step 3, n = 7 gives frame 1 * 16 + 0 = 16.
                    tempMark = ((MovingObjects.emoticonLookUpTable[tempType][1] + tempFrame - 1) / 7) * 16 + ((MovingObjects.emoticonLookUpTable[tempType][1] + tempFrame - 1) % 7);
                    tempEmoticon = 67;
                } else {
                    tempEmoticon = 66;
                }
            }
            // The bubble is drawn first, then the mark 1.5 * SCALE above the bubble's centre.
            Gfx.drawImage(g, cx, cy - Gfx.getFrameHeight(61, 0) / 2,
                    61, (emoticonID % 1000) / 100, Graphics.HCENTER | Graphics.VCENTER);
            Gfx.drawImage(g, cx, cy - Gfx.getFrameHeight(61, 0) / 2
                    - (3 * tempSize) / 2, tempEmoticon, tempMark, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            if (emoticonID > 1500) {
                // The background frame alternates between 0 and 2 every 4 gameTimer ticks while
                // the positive number is shown.
                Gfx.drawImage(g, cx, cy - Gfx.getFrameHeight(61, 0) / 3
                        - (4 * tempSize) / 2, 326, (Game.gameTimer % 8) / 4 * 2 + 0, Graphics.HCENTER | Graphics.VCENTER);
                Gfx.drawNumber(g, cx, cy - (Gfx.getFrameHeight(61, 0) / 3)
                        - (3 * tempSize) / 2,
                        emoticonID - 1500, Graphics.HCENTER | Graphics.VCENTER, 62);
            }
            if (emoticonID < 1500) {
                Gfx.drawImage(g, cx, cy - Gfx.getFrameHeight(61, 0) / 3 - (4 * tempSize) / 2, 326, 1, Graphics.HCENTER | Graphics.VCENTER);
                int tempValue = 1500 - emoticonID;
                // The minus sign is anchored right at half the digit count times the digit width
                // left of cx, just left of the centred digits. Id 1480 shows 20 with the sign one
                // digit width left of the centre.
                int tempI = cx - DrawFunctions.getDigits(tempValue) * Gfx.getImageWidth(62) / 2;
                int tempJ = cy - Gfx.getFrameHeight(61, 0) / 3 - (3 * tempSize) / 2;
                Gfx.drawImage(g, tempI, tempJ, 65, 5, Graphics.VCENTER | Graphics.RIGHT); // minus sign

                Gfx.drawNumber(g, cx, cy - Gfx.getFrameHeight(61, 0) / 3 - (3 * tempSize) / 2,
                        tempValue, Graphics.HCENTER | Graphics.VCENTER, 62);
            }
        }
    }

    /**
     * Paints the part of an object belonging to field objectID, at field origin (cx, cy), and
     * returns 50 for supported footprints (callers scale it) or 0 otherwise. A multi-field
     * object's fields have consecutive ids starting at ListControl.startIndexList[objectType].
     * Each id draws one or two image frames and some draw nothing, so the whole image appears once
     * drawMap's scan has passed all its fields.
     */
    public static int drawObject(Graphics g, int cx, int cy, int objectID, int objectType, int tempImage, int Orientation) {
        // cx and cy are the pixel coordinates of the field, objectID is the index within the object list,
        // objectType is the index within the object types, tempImage is the image and Orientation the flip direction
        int objectHeight = 50;
        int tempHeight = 0;
        // Orientation 1 is the mirrored placement and 0 the normal one; any other value draws
        // nothing and returns 0.
        switch (Orientation) {
            case 1:
                int tempFrame;
                // Mirroring uses the same transform flag or pre-mirrored image offset as people,
                // with INVERTED_GFX_OBJECTS_ADD.
                if (Config.GRAPHICS_USE_TRANSFORMS) {
                    tempFrame = 512;
                } else {
                    tempFrame = 0;
                    tempImage += INVERTED_GFX_OBJECTS_ADD;
                }
                // For a 2x3 mirrored footprint, ids start+3 to start+5 draw frames 4, 3 and 2. Id
                // start+2 draws frames 1 and 0 side by side, the second one frame width right and
                // half a field lower. Ids start+0 and start+1 draw nothing; the offsets in
                // half-field steps match each field's isometric row.
                if (DesignGameData.objectTypeList[objectType][0] == 2 && DesignGameData.objectTypeList[objectType][1] == 3) {
                    tempHeight = 50;
                    if (objectID == ListControl.startIndexList[objectType] + 3) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, tempFrame + 4);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 4) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, tempFrame + 3);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 5) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, tempFrame + 2);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 2) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + 2 * tileSizeY, tempImage, tempFrame + 1);
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 0),
                                cy - Gfx.getImageHeight(tempImage) + 2 * tileSizeY + tileSizeY / 2,
                                tempImage, tempFrame + 0);
                    }
                }
                // For a 1x3 mirrored footprint, the first two ids draw frames 3 and 2, and the
                // third draws frames 1 and 0 side by side.
                if (DesignGameData.objectTypeList[objectType][0] == 1 && DesignGameData.objectTypeList[objectType][1] == 3) {
                    tempHeight = 50;
                    if (objectID == ListControl.startIndexList[objectType]) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, tempFrame + 3);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 1) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, tempFrame + 2);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 2) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + 1 * tileSizeY, tempImage, tempFrame + 1);
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 0),
                                cy - Gfx.getImageHeight(tempImage) + 1 * tileSizeY + tileSizeY / 2,
                                tempImage, tempFrame + 0);
                    }
                }
                // For a 2x2 mirrored footprint, ids start+2 and start+3 draw frames 3 and 2, id
                // start+1 draws frames 1 and 0, and the first id draws nothing.
                if (DesignGameData.objectTypeList[objectType][0] == 2 && DesignGameData.objectTypeList[objectType][1] == 2) {
                    tempHeight = 50;
                    if (objectID == ListControl.startIndexList[objectType] + 2) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, tempFrame + 3);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 3) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, tempFrame + 2);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 1) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, tempFrame + 1);
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 0),
                                cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2,
                                tempImage, tempFrame + 0);
                    }
                }
                // For a 1x2 mirrored footprint, the first id draws frame 2 and the second draws
                // frames 1 and 0.
                if (DesignGameData.objectTypeList[objectType][0] == 1 && DesignGameData.objectTypeList[objectType][1] == 2) {
                    tempHeight = 50;
                    if (objectID == ListControl.startIndexList[objectType]) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, tempFrame + 2);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 1) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, tempFrame + 1);
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 0),
                                cy - Gfx.getImageHeight(tempImage) + tileSizeY,
                                tempImage, tempFrame + 0);
                    }
                }
                // A 1x1 object draws frame 0 from its first id, with the image bottom at cy +
                // tileSizeY, the lower tip of the field's diamond.
                if (DesignGameData.objectTypeList[objectType][0] == 1 && DesignGameData.objectTypeList[objectType][1] == 1) {
                    if (objectID == ListControl.startIndexList[objectType]) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, tempFrame + 0);
                    }
                } else {
                    // Any footprint other than 1x1 returns tempHeight: 50 for the four shapes
                    // above, 0 for others.
                    objectHeight = tempHeight;
                }
                break;

            // Normal orientation uses other ids and the frames in reverse order, with no transform
            // offset. For 2x3, start+1 draws frames 3 and 4, and start+3, start+4 and start+5 draw
            // frames 2, 0 and 1.
            case 0:
                if (DesignGameData.objectTypeList[objectType][0] == 2 && DesignGameData.objectTypeList[objectType][1] == 3) {
                    tempHeight = 50;
                    if (objectID == ListControl.startIndexList[objectType] + 4) { // second field x
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + 2 * tileSizeY + tileSizeY / 2, tempImage, 0);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 5) { // second field y
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, 1);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 3) { // first field y
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, 2);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 1) { // first field x
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, 3);
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 0),
                                cy - Gfx.getImageHeight(tempImage) + tileSizeY,
                                tempImage, 4);
                    }
                }
                // For 1x3, the first two ids are shifted right by the width of frame 1 so that
                // they line up with the two-frame piece drawn by the third.
                if (DesignGameData.objectTypeList[objectType][0] == 1 && DesignGameData.objectTypeList[objectType][1] == 3) {
                    tempHeight = 50;
                    if (objectID == ListControl.startIndexList[objectType]) { // first field
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 1), cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, 3);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 1) { // second field
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 1), cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, 2);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 2) { // first field x
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, 0);
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 0),
                                cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, 1);
                    }
                }
                if (DesignGameData.objectTypeList[objectType][0] == 2 && DesignGameData.objectTypeList[objectType][1] == 2) {
                    tempHeight = 50;
                    if (objectID == ListControl.startIndexList[objectType] + 2) { // second field y
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, 0);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 3) { // second field  x
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, 1);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 1) { // first field x
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, 2);
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 0),
                                cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2,
                                tempImage, 3);
                    }
                }
                if (DesignGameData.objectTypeList[objectType][0] == 1 && DesignGameData.objectTypeList[objectType][1] == 2) {
                    tempHeight = 50;
                    if (objectID == ListControl.startIndexList[objectType]) { // first field x
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 1),
                                cy - Gfx.getImageHeight(tempImage) + tileSizeY + tileSizeY / 2, tempImage, 2);
                    }
                    if (objectID == ListControl.startIndexList[objectType] + 1) { // first field y
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, 0);
                        Gfx.drawImage(g, cx + Gfx.getFrameWidth(tempImage, 0),
                                cy - Gfx.getImageHeight(tempImage) + tileSizeY,
                                tempImage, 1);
                    }
                }
                if (DesignGameData.objectTypeList[objectType][0] == 1 && DesignGameData.objectTypeList[objectType][1] == 1) {
                    if (objectID == ListControl.startIndexList[objectType]) {
                        Gfx.drawImage(g, cx, cy - Gfx.getImageHeight(tempImage) + tileSizeY, tempImage, 0);
                    }
                } else {
                    objectHeight = tempHeight;
                }
                break;

            // Unknown orientations draw nothing and report height 0.
            default:
                objectHeight = 0;
                break;
        }
        return objectHeight;
    }

    /**
     * Draws the floor of every room into g, clearing the playfield area to a solid colour first.
     * Positions are relative to playfieldMinX/Y rather than to a camera. Floor values under 90 are
     * 2x2-field images drawn once per even-aligned block; 90 to 109 and 110 and up are
     * single-field tiles from two grid images. Fields with value 0 stay empty, and fields that are
     * not available get image 206.
     */
    public static void createBackgroundBuffer(Graphics g) {
        // map is plain and not changed - this can be cached in an image
        g.setColor(0x21001a);
        g.fillRect(0, 0, Game.playfieldMaxX - Game.playfieldMinX, Game.playfieldMaxY - Game.playfieldMinY);
        // buffer image 
        int tempFrame = 0;
        // Gfx.canvasWidth/Height are raised to Integer.MAX_VALUE for the whole pass so every Gfx
        // call here sees a canvas larger than the playfield. They are restored at the end, and
        // later code depends on the real values.
        int tempBackup = Gfx.canvasWidth;
        int tempBackup2 = Gfx.canvasHeight;
        Gfx.canvasWidth = Integer.MAX_VALUE;
        Gfx.canvasHeight = Integer.MAX_VALUE;
        boolean drawShadow = false;
        int tempImage = 0;
        int tempGfxOffset = 1;
        for (int a = 0; a < GameData.numberOfRooms; a++) {
            // Room rows hold a start field in columns 1 and 2 and an end field in columns 3 and 4;
            // the end is exclusive, because the loops stop one short of it.
            byte xx1 = GameData.rooms[a][1];
            byte yy1 = GameData.rooms[a][2];
            byte xx2 = GameData.rooms[a][3];
            byte yy2 = GameData.rooms[a][4];
            for (int j = 0; j < yy2 - yy1; j++) {
                for (int i = 0; i < xx2 - xx1; i++) {
                    int cx = xx1 + i;
                    int cy = yy1 + j;
                    int k = GameData.getMapFloor(cx, cy);
                    if (k < 90) {
                        // floors                        
                        tempImage = 191 + (k / 10 - 1) * 3 + (k % 10);
                        // Only fields at even offsets from the room's start on both axes draw a
                        // floor image, which covers a 2x2 block; fields at odd offsets are marked
                        // to be skipped.
                        if (i % 2 == 1 || j % 2 == 1) {
                            drawShadow = true;
                        }
                        tempFrame = 0;
                        // Offset 2 shifts these images left by half a field width; single-field
                        // tiles use offset 1 and get no shift.
                        tempGfxOffset = 2;
                    } else {
                        if (k < 110) {
                            tempImage = 207;
                            tempFrame = (k - 90);
                            // Frames are laid out 5 per row in a grid 16 wide: k = 97 gives n = 7
                            // and frame 16 + 2 = 18.
                            tempFrame = (tempFrame / 5) * 16 + (tempFrame % 5);
                        }
                        if (k >= 110) {
                            tempImage = 208;
                            tempFrame = k - 110;
                            // Here frames are laid out 4 per row: k = 115 gives n = 5 and frame 16
                            // + 1 = 17.
                            tempFrame = (tempFrame / 4) * 16 + (tempFrame % 4);
                        }
                        tempGfxOffset = 1;
                    }
                    // Same isometric projection as drawMap but without camera or centre, so the
                    // buffer's origin is the playfield's top-left.
                    int tempX = (DrawFunctions.tileSizeX / 2) * cx - (DrawFunctions.tileSizeX / 2) * cy - Game.playfieldMinX;
                    int tempY = (DrawFunctions.tileSizeY / 2) * cy + (DrawFunctions.tileSizeY / 2) * cx - Game.playfieldMinY;
                    if (k > 0) {
                        // For available fields the image drawn is the same whichever placing or
                        // pointing state applies.
                        if (GameData.isMapAvailable(cx, cy)) {
                            if (Game.placingMode || Game.movingMode || cx < GameData.pointingToStartX || cy < GameData.pointingToStartY || cx > GameData.pointingToEndX || cy > GameData.pointingToEndY) {
                                if (GameData.isMapPlaceable(cx, cy)) {
                                    if (!drawShadow) {
                                        Gfx.drawImage(g, tempX - (tempGfxOffset - 1) * (DrawFunctions.tileSizeX / 2), tempY, tempImage, tempFrame);
                                    }
                                } else {
                                    if (!drawShadow) {
                                        Gfx.drawImage(g, tempX - (tempGfxOffset - 1) * (DrawFunctions.tileSizeX / 2), tempY, tempImage, tempFrame);
                                    }
                                }
                            } else {
                                if (!drawShadow) {
                                    Gfx.drawImage(g, tempX - (tempGfxOffset - 1) * (DrawFunctions.tileSizeX / 2), tempY, tempImage, tempFrame);
                                }
                            }

                        } else {
                            if (!drawShadow) {
                                // Fields that are not available use image 206 frame 0 instead of
                                // their floor image, still only at even offsets for floors under
                                // 90.
                                Gfx.drawImage(g, tempX - (tempGfxOffset - 1) * (DrawFunctions.tileSizeX / 2), tempY, 206, 0);
                            }
                        }
                    }
                    // The skip mark is per field, so it must be cleared before the next field is
                    // tested.
                    drawShadow = false;
                }
            }
        }
        Gfx.canvasWidth = tempBackup;
        Gfx.canvasHeight = tempBackup2;
    }

    /**
     * Draws one frame of the map view for a camera at (cameraX, cameraY). The order is floor
     * layer, field highlights, placement markers and ground objects, then a row-by-row scan of
     * walls, objects, people and pointer markers, then the requirements box and the cursor. The
     * draw-order list must match the people positions for this frame, since people are drawn as
     * their field comes up in the scan.
     */
    public static void drawMap(Graphics g, int cameraX, int cameraY) {
        int tempX1 = Game.centerX;
        int tempY1 = Game.centerY;

        // Primes the draw-order cursor with the first person in the list; the scan below advances
        // it each time it draws someone.
        int tempDrawOrder = DrawFunctions.getNextDrawOrder(0);
        bufferListLength = 0;
        // reset pointer positions
        Pointer.setPointerBox(Pointer.POINTER_PLACE_OBJECT_OK, -1, -1, -1, -1);
        // draw map 
        if (!hideObjectsForMinigame) {
            if (DrawFunctions.backgroundImg != null) {
                // the custom enlarged background of the map
                g.drawImage(DrawFunctions.backgroundImg, Game.playfieldMinX + Game.centerX - cameraX, Game.playfieldMinY + Game.centerY - cameraY, Graphics.TOP | Graphics.LEFT);
            }
            // draw room graphics
            for (int a = 0; a < GameData.numberOfRooms; a++) {
                byte xx1 = GameData.rooms[a][1];
                byte yy1 = GameData.rooms[a][2];
                byte xx2 = GameData.rooms[a][3];
                byte yy2 = GameData.rooms[a][4];
                for (int j = 0; j < yy2 - yy1; j++) {
                    for (int i = 0; i < xx2 - xx1; i++) {
                        int cx = xx1 + i;
                        int cy = yy1 + j;
                        byte k = GameData.getMapFloor(cx, cy);
                        // Projects field (cx, cy) relative to the camera. With SCALE 4, field
                        // (3,1) lands 32 pixels right of and 32 pixels below centre - camera.
                        int tX = tempX1 - cameraX + (DrawFunctions.tileSizeX / 2) * cx - (DrawFunctions.tileSizeX / 2) * cy;
                        int tY = tempY1 - cameraY + (DrawFunctions.tileSizeY / 2) * cy + (DrawFunctions.tileSizeY / 2) * cx;
                        // Fields are culled when their origin is more than one field left of or
                        // above the canvas, past its right edge by over half a field, or below its
                        // bottom.
                        if (k > 0 && tX >= -DrawFunctions.tileSizeX * 1 && tY >= -DrawFunctions.tileSizeY * 1 && tX < Gfx.canvasWidth + (DrawFunctions.tileSizeX / 2) && tY < Gfx.canvasHeight) {
                            if (GameData.isMapAvailable(cx, cy)) {
                                // Outside the pointed-at rectangle, or in placing or moving mode,
                                // a field can get a selector highlight. Inside the rectangle
                                // outside those modes it always gets image 212.
                                if (Game.placingMode || Game.movingMode || cx < GameData.pointingToStartX || cy < GameData.pointingToStartY || cx > GameData.pointingToEndX || cy > GameData.pointingToEndY) {
                                    // A field is under the selector when it is the single selector
                                    // field outside placing and moving modes. While placing or
                                    // moving, it is any field inside the selectionWidth x
                                    // selectionHeight rectangle starting at the selector field.
                                    if ((cx == Game.selectorFieldX && cy == Game.selectorFieldY && (!Game.placingMode && !Game.movingMode)) || cx >= Game.selectorFieldX && cy >= Game.selectorFieldY && cx < Game.selectorFieldX + Game.selectionWidth && cy < Game.selectorFieldY + Game.selectionHeight && (Game.placingMode || Game.movingMode)) {
                                        // Selector highlights appear only for the room style 1 at
                                        // coordIsInRoom and while no employee-select,
                                        // character-creation, minigame or research-list mode is
                                        // open.
                                        if (GameData.hasRoomStyle(Game.coordIsInRoom, 1)) {
                                            if (!Game.employeeSelectMode && !Game.charCreateMode && !Game.minigameRouletteMode && !Game.minigameBlackjackMode && !Game.researchListMode) {
                                                if (!Game.placingMode && !Game.movingMode) {
                                                    if (!Game.hideCursor) {
                                                        Gfx.drawImage(g, tX, tY, 212, 0);
                                                    }
                                                } else {
                                                    // While dragging, only in-map fields that are
                                                    // placeable or required show image 209. Without a
                                                    // drag, required fields show 212 and the rest show
                                                    // 213.
                                                    if (Pointer.pointerMovingModeDrag) {
                                                        if (cx >= 0 && cx < GameData.mapWidth && cy >= 0 && cy < GameData.mapHeight && (GameData.isMapPlaceable(cx, cy) || GameData.isMapPlaceableRequiredField(cx, cy))) {
                                                            Gfx.drawImage(g, tX, tY, 209, 0);
                                                        }
                                                    } else {
                                                        if (cx >= 0 && cx < GameData.mapWidth && cy >= 0 && cy < GameData.mapHeight) {
                                                            if (GameData.isMapPlaceableRequiredField(cx, cy)) {
                                                                Gfx.drawImage(g, tX, tY, 212, 0);
                                                            } else {
                                                                Gfx.drawImage(g, tX, tY, 213, 0);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Fields not under the selector still show image 209 when
                                        // they are required for placement.
                                        if (GameData.isMapPlaceableRequiredField(cx, cy)) {
                                            Gfx.drawImage(g, tX, tY, 209, 0);
                                        }

                                    }
                                } else {
                                    Gfx.drawImage(g, tX, tY, 212, 0);
                                }
                            }
                        }
                    }
                }
            }
        }

        // draw object indicators when placing objects
        if (Game.selectorFieldX >= 0 && Game.selectorFieldY >= 0 && Game.selectorFieldX < GameData.mapWidth && Game.selectorFieldY < GameData.mapHeight && (Game.placingMode || Game.movingMode) && GameData.isMapPlaceable(Game.selectorFieldX, Game.selectorFieldY) && Pointer.pointerMovingModeDrag == false) {
            for (int i = 0; i < showNumberOfBlockedFields; i++) {
                int tX = tempX1 - cameraX + (Game.selectorFieldX + GameData.blockedFieldsX[i]) * (DrawFunctions.tileSizeX / 2) - (GameData.blockedFieldsY[i] + Game.selectorFieldY) * (DrawFunctions.tileSizeX / 2);
                int tY = tempY1 - cameraY + (Game.selectorFieldY + GameData.blockedFieldsY[i]) * (DrawFunctions.tileSizeY / 2) + (GameData.blockedFieldsX[i] + Game.selectorFieldX) * (DrawFunctions.tileSizeY / 2);
                int tFrame = 0;
                int tImage = 0;
                // Offsets beyond the object's footprint on the x axis use the mirrored marker: at
                // or past its width for the current orientation, or negative in orientation 0. The
                // mirrored marker is frame + 512 with transforms, else image 211.
                if (GameData.blockedFieldsX[i] >= DesignGameData.objectTypeList[Game.placingObject][0] && Game.placingObjectOrientation == 0 || GameData.blockedFieldsX[i] >= DesignGameData.objectTypeList[Game.placingObject][1] && Game.placingObjectOrientation > 0 || GameData.blockedFieldsX[i] < 0 && Game.placingObjectOrientation == 0) {
                    if (Config.GRAPHICS_USE_TRANSFORMS) {
                        tFrame = 512;
                    } else {
                        tImage++; //image for inverted matrix
                    }
                }
                if (tX >= -DrawFunctions.tileSizeX * 1 && tY >= -DrawFunctions.tileSizeY * 1 && tX < Gfx.canvasWidth + (DrawFunctions.tileSizeX / 2) && tY < Gfx.canvasHeight) {
                    tImage += 210;
                    Gfx.drawImage(g, tX, tY, tImage, tFrame);
                }
            }
        }
        // draw the objects lying on the ground
        if (!hideObjectsForMinigame) {
            // Objects on walkable fields are drawn in their own pass over the whole map before
            // walls and people, so everything drawn later covers them.
            for (int rY = 0; rY < GameData.mapHeight; rY++) {
                for (int rX = 0; rX < GameData.mapWidth; rX++) {
                    byte tempObject = GameData.getMapObject(rX, rY, false);
                    if (tempObject > 0 && GameData.isMapWalkable(rX, rY)) {
                        int tX = tempX1 - cameraX + (DrawFunctions.tileSizeX / 2) * rX - (DrawFunctions.tileSizeX / 2) * rY;
                        int tY = tempY1 - cameraY + (DrawFunctions.tileSizeY / 2) * rY + (DrawFunctions.tileSizeY / 2) * rX;
                        if (tX >= -DrawFunctions.tileSizeX && tY >= -DrawFunctions.tileSizeY && tX < Gfx.canvasWidth && tY < Gfx.canvasHeight + MAX_GROUND_OBJECT_DRAWING_HEIGHT) {
                            byte objectType = GameData.objectTypeLookUp[tempObject];
                            int tImage = DesignGameData.objectTypeList[objectType][4];
                            // Orientation comes from the map, so drawObject mirrors ground objects
                            // the same way it does standing ones.
                            byte flip = GameData.getMapObjectOrientation(rX, rY);
                            drawObject(g, tX, tY, tempObject, objectType, tImage, flip);
                        }
                    }
                }
            }
        }
        // Chair height, 19 * SCALE, used to lift function-13 objects.
        int tempChairHeight = (38 * Config.SCALE) / 2;
        int tObjectHeight = 0;
        boolean drawPointing = false;
        boolean drawSelection = false;
        boolean drawPrice = false;
        boolean drawNewEmployees = false;
        // -9999 on either coordinate means no requirements box this frame.
        int requirementsBoxX = -9999;
        int requirementsBoxY = -9999;

        // Main scan, y outer and x inner; walls, objects and people on later fields cover those on
        // earlier ones.
        for (int rY = 0; rY < GameData.mapHeight; rY++) {
            for (int rX = 0; rX < GameData.mapWidth; rX++) {
                int tX = tempX1 - cameraX + (DrawFunctions.tileSizeX / 2) * rX - (DrawFunctions.tileSizeX / 2) * rY;
                int tY = tempY1 - cameraY + (DrawFunctions.tileSizeY / 2) * rY + (DrawFunctions.tileSizeY / 2) * rX;
                int objectHeight;
                // Culling allows two fields to the left and MAX_OBJECT_DRAWING_HEIGHT below the
                // canvas. The draw-order loop after this test still runs for culled fields.
                // Buffered people whose trigger field is culled are not drawn and are discarded at
                // the end.
                if (tX >= -DrawFunctions.tileSizeX * 2 && tY >= -DrawFunctions.tileSizeY && tX < Gfx.canvasWidth && tY < Gfx.canvasHeight + MAX_OBJECT_DRAWING_HEIGHT) {
                    if (!hideObjectsForMinigame) {
                        // structures        
                        int k = GameData.getMapWallNorth(rX, rY);
                        if (k > 0) {
                            int tCornerImage = k / 10 + 89 - 1;
                            int tImage;
                            byte newOtherStructure;
                            if (GameData.isMapAvailable(rX, rY)) {
                                tImage = k / 10 + 81 - 1;
                                if (k < 100) {
                                    newOtherStructure = (byte) (k % 10);
                                } else {
                                    tCornerImage = 93;
                                    newOtherStructure = (byte) ((k - 100) % 10);
                                    // While doorOpenFrame is positive, pieces 7 and 8 of these
                                    // walls switch to corner image 93 + doorOpenFrame and step
                                    // back one piece.
                                    if (GameData.doorOpenFrame > 0 && (newOtherStructure - 6 == 1 || newOtherStructure - 6 == 2)) {
                                        tCornerImage = 93 + GameData.doorOpenFrame;
                                        newOtherStructure--;
                                    }
                                }
                            } else {
                                // Walls on unavailable fields use image 88, with pieces 1 to 4
                                // collapsed to 1 and piece 5 to 2.
                                tImage = 88;
                                newOtherStructure = (byte) (k % 10);
                                if (newOtherStructure > 0 && newOtherStructure < 5) {
                                    newOtherStructure = 1;
                                }
                                if (newOtherStructure == 5) {
                                    newOtherStructure = 2;
                                }
                            }
                            int tempFrame;
                            // Pieces below 6 are wall segments drawn from the wall image; 6 and up
                            // are corners drawn from the corner image with frame piece - 6.
                            if (newOtherStructure < 6) {
                                // North walls are always mirrored, either by a transform when
                                // GRAPHICS_USE_TRANSFORMS is on or through the pre-mirrored images
                                // INVERTED_GFX_WALLS_ADD higher.
                                if (Config.GRAPHICS_USE_TRANSFORMS) {
                                    tempFrame = Gfx.createFrameId(newOtherStructure, 0, 2);
                                } else {
                                    tempFrame = Gfx.createFrameId(newOtherStructure, 0, 0);
                                    tImage += INVERTED_GFX_WALLS_ADD;
                                }
                                // Walls inside the wallHide rectangle, extended one column west
                                // for north walls, are drawn at alpha 75. Alpha is set back to 255
                                // straight after so the rest of the frame stays opaque.
                                if (rX >= Game.wallHideSX - 1 && rX <= Game.wallHideEX && rY >= Game.wallHideSY && rY <= Game.wallHideEY) {
                                    g.setAlpha(75);
                                    // North walls stand on the field's right half: the left edge
                                    // sits at the field's centre and the bottom at its vertical
                                    // middle, the image rising from there.
                                    Gfx.drawImage(g, tX + (DrawFunctions.tileSizeX / 2),
                                            tY + (DrawFunctions.tileSizeY / 2) - Gfx.getImageHeight(tImage), tImage, tempFrame);
                                    g.setAlpha(255);
                                } else {
                                    Gfx.drawImage(g, tX + (DrawFunctions.tileSizeX / 2),
                                            tY + (DrawFunctions.tileSizeY / 2) - Gfx.getImageHeight(tImage), tImage, tempFrame);
                                }
                            } else {
                                // A corner touching an unavailable field, this one or the one
                                // north of it (rY - 1), uses corner image 92.
                                if (!GameData.isMapAvailable(rX, rY) || !GameData.isMapAvailable(rX, rY - 1)) {
                                    tCornerImage = 92;
                                }
                                if (Config.GRAPHICS_USE_TRANSFORMS) {
                                    tempFrame = Gfx.createFrameId(newOtherStructure % 10 - 6, 0, 2);
                                } else {
                                    tempFrame = Gfx.createFrameId(newOtherStructure % 10 - 6, 0, 0);
                                    tCornerImage += INVERTED_GFX_WALLS_ADD;
                                }
                                if (rX >= Game.wallHideSX - 1 && rX <= Game.wallHideEX && rY >= Game.wallHideSY && rY <= Game.wallHideEY) {
                                    g.setAlpha(75);
                                    Gfx.drawImage(g, tX + (DrawFunctions.tileSizeX / 2),
                                            tY + (DrawFunctions.tileSizeY / 2) - Gfx.getImageHeight(tCornerImage), tCornerImage, tempFrame);
                                    g.setAlpha(255);
                                } else {
                                    Gfx.drawImage(g, tX + (DrawFunctions.tileSizeX / 2),
                                            tY + (DrawFunctions.tileSizeY / 2) - Gfx.getImageHeight(tCornerImage), tCornerImage, tempFrame);
                                }
                            }
                        }
                        // West walls use the same coding but are drawn unmirrored from the field's
                        // left edge. Their hide rectangle is extended one row north instead of one
                        // column west.
                        k = GameData.getMapWallWest(rX, rY);
                        if (k > 0) {
                            int tCornerImage = k / 10 + 89 - 1;
                            int tImage;
                            byte newOtherStructure;
                            if (GameData.isMapAvailable(rX, rY)) {
                                tImage = k / 10 + 81 - 1;
                                if (k < 100) {
                                    newOtherStructure = (byte) (k % 10);
                                } else {
                                    tCornerImage = 93;
                                    newOtherStructure = (byte) ((k - 100) % 10);
                                    if (GameData.doorOpenFrame > 0) {
                                        if (newOtherStructure - 6 == 1 || newOtherStructure - 6 == 2) {
                                            tCornerImage = 93 + GameData.doorOpenFrame;
                                            newOtherStructure--;
                                        }
                                    }
                                }
                            } else {
                                tImage = 88;
                                newOtherStructure = (byte) (k % 10);
                                if (newOtherStructure > 0 && newOtherStructure < 5) {
                                    newOtherStructure = 1;
                                }
                                if (newOtherStructure == 5) {
                                    newOtherStructure = 2;
                                }
                            }
                            if (newOtherStructure < 6) {
                                if (rX >= Game.wallHideSX && rX <= Game.wallHideEX && rY >= Game.wallHideSY - 1 && rY <= Game.wallHideEY) {
                                    g.setAlpha(75);
                                    Gfx.drawImage(g, tX,
                                            tY + (DrawFunctions.tileSizeY / 2) - Gfx.getImageHeight(tImage), tImage, newOtherStructure);
                                    g.setAlpha(255);
                                } else {
                                    Gfx.drawImage(g, tX,
                                            tY + (DrawFunctions.tileSizeY / 2) - Gfx.getImageHeight(tImage), tImage, newOtherStructure);
                                }
                            } else {
                                // For west corners the neighbour checked is the field to the west
                                // (rX - 1).
                                if (!GameData.isMapAvailable(rX, rY) || !GameData.isMapAvailable(rX - 1, rY)) {
                                    tCornerImage = 92;
                                }
                                if (rX >= Game.wallHideSX && rX <= Game.wallHideEX && rY >= Game.wallHideSY - 1 && rY <= Game.wallHideEY) {
                                    g.setAlpha(75);
                                    Gfx.drawImage(g, tX, tY + (DrawFunctions.tileSizeY / 2) - Gfx.getImageHeight(tCornerImage), tCornerImage, newOtherStructure - 6);
                                    g.setAlpha(255);
                                } else {
                                    Gfx.drawImage(g, tX, tY + (DrawFunctions.tileSizeY / 2) - Gfx.getImageHeight(tCornerImage), tCornerImage, newOtherStructure - 6);
                                }
                            }
                        }
                    }
                    byte tempObject = GameData.getMapObject(rX, rY, false);
                    int tempVariation = GameData.getMapVariation(rX, rY);
                    byte tempObjectGlobalIndex = GameData.getMapObjectID(rX, rY);
                    boolean bottonLeftOfObject = GameData.isMapObjectBottomField(rX, rY);
                    // When hideObjectsForMinigame is set, only the object used by the current
                    // minigame passes this test.
                    if (tempObject > 0 && (!hideObjectsForMinigame || (tempObjectGlobalIndex == Minigames.minigameUsedObject))) {
                        byte objectType = GameData.objectTypeLookUp[tempObject];
                        int tImage = DesignGameData.objectTypeList[objectType][4];
                        // Type column 17 is the object's function code; functions 8, 12 and 13 get
                        // special handling in this class.
                        int occupationPrice = DesignGameData.objectTypeList[objectType][17];
                        byte flip = GameData.getMapObjectOrientation(rX, rY);
                        // Column 25 set to -9999 means the type has no overlay, so the variation
                        // picks the base image directly (image + variation) and is then cleared.
                        // Otherwise columns 25 and 26 give the overlay offset in quarter-SCALE
                        // units, and the variation is drawn as a separate overlay image.
                        if (DesignGameData.objectTypeList[objectType][25] != -9999) {
                            overlayOffsetX = (DesignGameData.objectTypeList[objectType][25] * Config.SCALE) / 4;
                            overlayOffsetY = (DesignGameData.objectTypeList[objectType][26] * Config.SCALE) / 4;
                            overlayImage = -1;
                        } else {
                            overlayOffsetX = 0;
                            overlayOffsetY = 0;
                            tImage = tImage + tempVariation;
                            tempVariation = 0;
                        }

                        // Objects on non-walkable fields are drawn here; walkable ones were drawn
                        // in the ground pass and only get the default height.
                        if (!GameData.isMapWalkable(rX, rY)) {
                            int tempShadowOffset = 0;
                            // special offset for chairs poking out of the main view
                            if (DesignGameData.objectTypeList[objectType][17] == 13) {
                                // Function-13 objects are lifted by tempShadowOffset: the chair
                                // height, minus the image height reduced by (frame columns - 2)
                                // half-field heights, minus 3 * SCALE.
                                tempShadowOffset = tempChairHeight - (Gfx.getImageHeight(tImage) - (Gfx.getImageProperty(tImage, Gfx.IMAGE_PROPERTY_FRAMES_X) - 2) * (DrawFunctions.tileSizeY / 2))
                                        - (6 * Config.SCALE) / 2;
                            }
                            objectHeight = drawObject(g, tX, tY - tempShadowOffset, tempObject, objectType, tImage, flip);
                            // drawObject's 50 becomes 12.5 * SCALE pixels, rounded down; with
                            // SCALE 4 that is 50 pixels.
                            objectHeight = (objectHeight * Config.SCALE) / 4;
                            // The overlay is drawn right after the object so it sits on top, at
                            // the object's top-left plus the overlay offset.
                            if (tempVariation > 0) {
                                overlayImage = tImage + tempVariation;
                                if (flip == 1) {
                                    int tempFrame2 = 0;
                                    if (Config.GRAPHICS_USE_TRANSFORMS) {
                                        tempFrame2 = 512;
                                    } else {
                                        overlayImage += INVERTED_GFX_OBJECTS_ADD;
                                    }
                                    // Mirrored overlays keep their distance from the opposite
                                    // edge. A 40-pixel base, a 10-pixel overlay and a 6-pixel
                                    // offset give x = 40 - 10 - 6 = 24.
                                    overlayOffsetX = Gfx.getImageWidth(tImage) - Gfx.getImageWidth(overlayImage) - (DesignGameData.objectTypeList[objectType][25] * Config.SCALE) / 4;
                                    Gfx.drawImage(g, tX + overlayOffsetX, tY - Gfx.getImageHeight(tImage)
                                            + DrawFunctions.tileSizeY - tempShadowOffset + overlayOffsetY,
                                            overlayImage, 0 + tempFrame2);
                                } else if (flip == 0) {
                                    Gfx.drawImage(g, tX + overlayOffsetX, tY - Gfx.getImageHeight(tImage)
                                            + DrawFunctions.tileSizeY - tempShadowOffset + overlayOffsetY,
                                            overlayImage, 0);
                                }
                            }
                            // A function-8 object sets the new-employee counter flag while new
                            // employees exist in the level and such objects are counted.
                            if (occupationPrice == 8 && Game.newEmployeesInLevel > 0 && StaticObjects.objectFunctionCountList[8] > 0) {
                                drawNewEmployees = true;
                            }
                            if (tempObjectGlobalIndex >= 0 && bottonLeftOfObject) {
                                StaticObjects.getObjectValue(tempObjectGlobalIndex);
                                drawPrice = true;
                            }
                        } else {
                            objectHeight = 50;
                        }

                        // The field at pointingToEnd gets a pointing marker, unless a placing,
                        // moving or employee-select mode is active.
                        if (GameData.pointingToEndX == rX && GameData.pointingToEndY == rY
                                && !Game.placingMode && !Game.movingMode && !Game.employeeSelectMode) {
                            StaticObjects.getObjectValue(tempObjectGlobalIndex);
                            drawPointing = true;
                            drawPrice = true;
                        }
                        // draw highlighting for object when placing objects                       
                        if (rX == Game.selectorFieldX && rY == Game.selectorFieldY) {
                            if ((Game.placingMode || Game.movingMode) && !Game.globalInfoMode) {
                                if (GameData.isMapPlaceable(Game.selectorFieldX, Game.selectorFieldY)) {
                                    tObjectHeight = Gfx.getImageHeight(tImage);
                                    if (Gfx.getImageProperty(tImage, Gfx.IMAGE_PROPERTY_FRAMES_X) == 3) {
                                        tObjectHeight -= (4 * Config.SCALE) / (DrawFunctions.standard_scale);
                                    }
                                    if (Gfx.getImageProperty(tImage, Gfx.IMAGE_PROPERTY_FRAMES_X) == 4) {
                                        tObjectHeight -= (4 * Config.SCALE) / (DrawFunctions.standard_scale);
                                    }
                                    if (Gfx.getImageProperty(tImage, Gfx.IMAGE_PROPERTY_FRAMES_X) == 5) {
                                        tObjectHeight -= (8 * Config.SCALE) / (DrawFunctions.standard_scale);
                                    }
                                    drawSelection = true;
                                }
                            }
                        }
                        // draw number of new employees
                        if (drawNewEmployees) {
                            byte tempOrientation = GameData.getMapObjectOrientation(rX, rY);
                            int tFieldsX = 0;
                            int tFieldsY = 0;
                            if (tempOrientation == 0) {
                                tFieldsX = DesignGameData.objectTypeList[objectType][0];
                                tFieldsY = DesignGameData.objectTypeList[objectType][1];
                            }
                            if (tempOrientation == 1) {
                                tFieldsX = DesignGameData.objectTypeList[objectType][1];
                                tFieldsY = DesignGameData.objectTypeList[objectType][0];
                            }
                            // tFieldX and tFieldY are positions in half-field units (2 * field
                            // minus footprint size), projected with half the usual steps. The
                            // count is then raised 13 * SCALE and moved left by SCALE.
                            int tFieldX = rX - tFieldsX + rX;
                            int tFieldY = rY - tFieldsY + rY;
                            int tX2 = tempX1 - cameraX + (DrawFunctions.tileSizeX / 2) * tFieldX / 2 - (DrawFunctions.tileSizeX / 2) * tFieldY / 2;
                            int tY2 = tempY1 - cameraY + tFieldY * (DrawFunctions.tileSizeY / 2) / 2 + tFieldX * (DrawFunctions.tileSizeY / 2) / 2
                                    - (26 * Config.SCALE) / 2;
                            tX2 -= (2 * Config.SCALE) / 2;
                            // (gameTimer % 28) / 2 holds each table entry for two ticks; the
                            // entries are quarter-SCALE offsets.
                            tY2 += wavingAnimationTable[(Game.gameTimer) % (wavingAnimationTable.length * 2) / 2] * Config.SCALE / 4;
                            // The sign (image 65 frame 6) is right-anchored just left of the
                            // centred digits, the same way as the minus sign for negative numbers.
                            Gfx.drawImage(g, (12 * Config.SCALE) / 2 + tX2
                                    - DrawFunctions.getDigits(Game.newEmployeesInLevel) * Gfx.getImageWidth(62) / 2,
                                    tY2 + (4 * Config.SCALE) / 2, 65, 6, Graphics.TOP | Graphics.RIGHT);
                            Gfx.drawNumber(g, tX2 + (12 * Config.SCALE) / 2, tY2 + (4 * Config.SCALE) / 2,
                                    Game.newEmployeesInLevel, Graphics.TOP | Graphics.HCENTER, 62);
                            drawNewEmployees = false;
                        }
                        if (drawPrice) {
                            drawPrice = false;
                        }
                    } else {
                        objectHeight = 50;
                    }

                    // person drawing order               
                    if (bufferListLength > 0) {
                        for (int a = 0; a < bufferedID.length; a++) {
                            if (bufferedID[a] > 0 && bufferedTriggerX[a] == rX && bufferedTriggerY[a] == rY) {
                                drawPeople(g, bufferedID[a],
                                        bufferedX[a],
                                        bufferedY[a], true);
                                bufferedID[a] = 0;
                                bufferListLength--;
                            }
                        }
                    }
                } else {
                    objectHeight = 50;
                }
                // Draws every person standing on this field in list order, advancing the cursor
                // after each. The list must follow the scan order, row by row and x within a row.
                // An entry for a field already passed would never match again, and no later entry
                // would be drawn this frame.
                while ((rX == nextDrawOrderX) && (rY == nextDrawOrderY) && nextDrawOrderObject != -1) {
                    int tempPerson = 0;
                    // Code 1, the player, keeps tempPerson 0.
                    if (nextDrawOrderObject >= 100 && nextDrawOrderObject < 200) {
                        tempPerson = AIControl.customers[nextDrawOrderObject - 100][0];
                    }
                    if (nextDrawOrderObject >= 200) {
                        tempPerson = AIControl.employees[nextDrawOrderObject - 200][0];
                    }
                    // A full tileSizeX of sub-units moves half a field along that map axis. With
                    // SCALE 4, subX 16 and subY 0: tx1 = 16 * 16 / 32 = 8 and ty1 = 8 * 16 / 32 =
                    // 4.
                    int tx1 = ((DrawFunctions.tileSizeX / 2 * nextDrawOrderSubX) / (DrawFunctions.tileSizeX / 1));
                    tx1 -= ((DrawFunctions.tileSizeX / 2 * nextDrawOrderSubY) / (DrawFunctions.tileSizeX / 1));
                    int ty1 = ((DrawFunctions.tileSizeY / 2 * nextDrawOrderSubY) / (DrawFunctions.tileSizeX / 1));
                    ty1 += ((DrawFunctions.tileSizeY / 2 * nextDrawOrderSubX) / (DrawFunctions.tileSizeX / 1));

                    // The feet go at the field's centre x and bottom tip, plus the sub-position
                    // offset.
                    drawPeople(g, tempPerson, tX + (DrawFunctions.tileSizeX / 2) + tx1, tY + ty1 + (DrawFunctions.tileSizeY / 1), false);
                    // Steps past the drawn entry before searching again; otherwise
                    // getNextDrawOrder would return the same entry and the loop would repeat it.
                    tempDrawOrder++;
                    tempDrawOrder = DrawFunctions.getNextDrawOrder(tempDrawOrder);
                    // Each person drawn on the pointed field raises the pointer marker by 5 *
                    // SCALE so it stays above them.
                    if (drawPointing) {
                        objectHeight += (10 * Config.SCALE) / 2;
                    }
                }
                if (drawSelection || drawPointing) {
                    // The marker position uses quarter-field steps from 2 * rX - (end - start),
                    // which equals start + end on the pointed field. Start 3 and end 4 give 7,
                    // that is 3.5 fields, the rectangle's middle.
                    int tempFieldX = rX * 2 - (GameData.pointingToEndX - GameData.pointingToStartX);
                    int tempFieldY = rY * 2 - (GameData.pointingToEndY - GameData.pointingToStartY);
                    int iX2 = tempX1 - cameraX + tempFieldX * (DrawFunctions.tileSizeX / 4);
                    iX2 = iX2 - tempFieldY * (DrawFunctions.tileSizeX / 4);
                    int iY2 = tempY1 - cameraY + tempFieldY * (DrawFunctions.tileSizeY / 4)
                            + tempFieldX * (DrawFunctions.tileSizeY / 4);
                    iX2 += (int) (DrawFunctions.tileSizeX / 2);
                    if (drawPointing) {

                        // The pointer marker is centred by half its frame width, drawn above the
                        // object height, and bobs like the person marker.
                        iX2 -= (int) (Gfx.getFrameWidth(325, 0) / 2);

                        Gfx.drawImage(g, iX2, iY2 - objectHeight
                                + ((Game.globalCounter % 10) * Config.SCALE) / (DrawFunctions.standard_scale),
                                325, 0);
                        drawPointing = false;
                    }
                    // The requirements box is only positioned here and drawn after the scan, so it
                    // stays above all map content.
                    if (drawSelection) {
                        requirementsBoxX = iX2;
                        requirementsBoxY = iY2 - tObjectHeight;
                        drawSelection = false;
                    }
                }
            }
        }
        // draw requirements box                    
        if (requirementsBoxX != -9999 && requirementsBoxY != -9999) {

            // With PSX controls only image 329 is shown, one third of the object height above the
            // field point. Otherwise a tiled box with image 2 frame 1 above it is drawn, and the
            // place-OK touch area is set around it.
            if (J2MEActivity.getInstance().hasPSXControls()) {
                //draw only triangle                
                Gfx.drawImage(g, requirementsBoxX, requirementsBoxY + tObjectHeight * 2 / 3, 329, 0, Graphics.TOP | Graphics.HCENTER);
            } else {
                int textOffsetLeft = (requirementsBoxX - (Gfx.getImageWidth(2) / 2) + (4 * Config.SCALE) / 2);

                Gfx.drawTiledBox(g, textOffsetLeft, requirementsBoxY - (Gfx.getImageHeight(2) / 2),
                        Gfx.getImageWidth(2) - (8 * Config.SCALE) / 2,
                        Gfx.getImageHeight(2) - (8 * Config.SCALE) / 2, 316);

                // draw triangle                 
                Gfx.drawImage(g, requirementsBoxX, requirementsBoxY
                        - (Gfx.getImageHeight(2) / 2)
                        - (4 * Config.SCALE) / 2, 2, 1, Graphics.TOP | Graphics.HCENTER);
                Pointer.setPointerBox(
                        Pointer.POINTER_PLACE_OBJECT_OK,
                        requirementsBoxX - (Gfx.getImageWidth(2) / 2) - (4 * Config.SCALE) / 2,
                        requirementsBoxY - (Gfx.getImageHeight(2) / 2) - (8 * Config.SCALE) / 2,
                        Gfx.getImageWidth(2) + (8 * Config.SCALE) / 2,
                        Gfx.getImageHeight(2) + (8 * Config.SCALE) / 2);
            }
        }

        // The cursor is hidden in the full-screen modes, while scrolling is disabled and in
        // pointer mode.
        if (!Game.employeeSelectMode && !Game.charCreateMode && !Game.minigameRouletteMode
                && !Game.minigameBlackjackMode && !Game.researchListMode && !Game.hideCursor && !Game.disableScrolling
                && !Game.pointerMode) {
            // Image 215 marks a placement that isn't possible; image 214 is used in every other
            // state.
            if ((Game.placingMode || Game.movingMode) && !Game.placingPossible) {
                Gfx.drawImage(g, Game.selectorX + (2 * Config.SCALE) / (DrawFunctions.standard_scale),
                        Game.selectorY - (2 * Config.SCALE) / (DrawFunctions.standard_scale),
                        215, 0, Graphics.TOP | Graphics.RIGHT);
            } else {
                Gfx.drawImage(g, Game.selectorX + (2 * Config.SCALE) / (DrawFunctions.standard_scale),
                        Game.selectorY - (2 * Config.SCALE) / (DrawFunctions.standard_scale),
                        214, 0, Graphics.TOP | Graphics.RIGHT);
            }
        }
        // Discards deferred people whose trigger field was never reached, for example because it
        // was culled, so the slots start empty next frame.
        if (bufferListLength > 0) {
            for (int a = 0; a < bufferedID.length; a++) {
                bufferedID[a] = 0;
            }
            bufferListLength = 0;
        }
    }

    /**
     * Draws the top bar: image 310 centred, with image 311 tiled out to both edges. On top come
     * money, reputation, the day clock, the day number and the sliding boxes that show pending
     * money and reputation changes. Positions are offsets from tX, the left edge of the centred
     * image.
     */
    public static void drawHud(Graphics g) {
        int tX = (Gfx.canvasWidth - Gfx.getImageWidth(310)) / 2;
        Gfx.drawImage(g, tX, 0, 310,
                0, Graphics.TOP | Graphics.LEFT);
        int startX = tX - Gfx.getImageWidth(311);
        // Tiles leftwards until a copy starts at or left of minus one tile width, so the left edge
        // is fully covered; the next loop covers the right edge.
        while (startX > -Gfx.getImageWidth(311)) {
            Gfx.drawImage(g, startX, 0, 311,
                    0, Graphics.TOP | Graphics.LEFT);
            startX -= Gfx.getImageWidth(311);
        }
        startX = tX + Gfx.getImageWidth(310);
        while (startX < Gfx.canvasWidth) {
            Gfx.drawImage(g, startX, 0, 311,
                    0, Graphics.TOP | Graphics.LEFT);
            startX += Gfx.getImageWidth(311);
        }
        // draw money
        int tempPrice = Game.money;

        // Drawing also caps Game.money itself at MAX_MONEY.
        if (tempPrice > GameData.MAX_MONEY) {
            tempPrice = GameData.MAX_MONEY;
            Game.money = GameData.MAX_MONEY;
        }
        // Negative money is drawn as its absolute value, with the minus sign (image 65 frame 5)
        // left of the digits. -250 has 3 digits, so the sign sits 1.5 digit widths left of the
        // digits' centre.
        if (tempPrice >= 0) {
            Gfx.drawNumber(g, tX + (52 * Config.SCALE) / 4,
                    (4 * Config.SCALE) / 4, tempPrice, Graphics.TOP | Graphics.HCENTER, 62);
        } else {
            int tempXclock = (52 * Config.SCALE) / 4 + tX;
            Gfx.drawImage(g, tempXclock + Gfx.getImageWidth(65) / 2
                    - DrawFunctions.getDigits(tempPrice) * Gfx.getImageWidth(62) / 2,
                    (2 * Config.SCALE) / 4, 65,
                    5, Graphics.TOP | Graphics.RIGHT);
            Gfx.drawNumber(g, tempXclock + Gfx.getImageWidth(65) / 2,
                    (4 * Config.SCALE) / 4, -tempPrice, Graphics.TOP | Graphics.HCENTER, 62);
        }

        // reputation
        if (Game.reputation >= 0) {
            Gfx.drawNumber(g, tX + (166 * Config.SCALE) / 4,
                    (4 * Config.SCALE) / 4, Game.reputation, Graphics.TOP | Graphics.HCENTER, 62);
        }
        // The day clock fills from the bottom up. With a 20-pixel image and currentDayCounter 25
        // of durationPerDay 100, timerY = 20 - 5 = 15, so only the bottom 5 pixels pass the clip.
        // durationPerDay must not be 0.
        int timerY = (Gfx.getImageHeight(312) - Gfx.getImageHeight(312)
                * Game.currentDayCounter / Game.durationPerDay);
        g.setClip(0, (10 * Config.SCALE) / 4 + timerY,
                Gfx.canvasWidth, Gfx.getImageHeight(312), true);
        int timerX = (94 * Config.SCALE) / 4 + tX;
        Gfx.drawImage(g, timerX, (10 * Config.SCALE) / 4,
                312);
        // resetClip must follow so the rest of the HUD isn't clipped; the touch area covers the
        // whole clock image.
        g.resetClip();
        Pointer.setPointerBox(Pointer.POINTER_MISSION_STATS, timerX, (10 * Config.SCALE) / 4,
                Gfx.getImageWidth(312), Gfx.getImageHeight(312));
        Gfx.drawNumber(g, tX + (108 * Config.SCALE) / 4,
                (14 * Config.SCALE) / 4, Game.currentDay, Graphics.TOP | Graphics.HCENTER, 315);
        if (J2MEActivity.getInstance().hasPSXControls()) {
            Gfx.drawImage(g, Gfx.canvasWidth / 2,
                    (12 * Config.SCALE) / 4, 331, 0, Graphics.BOTTOM | Graphics.HCENTER);
        }
        // draw adding / removing currency from counters
        if (Game.leftAddingBoxOffset > 0) {
            Gfx.drawImage(g, Game.leftAddingBoxOffset,
                    (24 * Config.SCALE) / 4, 313, 0, Graphics.TOP | Graphics.RIGHT);
        }

        // Pending money is drawn with sign frame 6 when positive and frame 5 when negative, the
        // sign left of the digits; zero shows no number.
        if (Game.outstandingMoney > 0) {
            Gfx.drawNumber(g, Game.leftAddingBoxOffset - (Gfx.getImageWidth(65) + (24 * Config.SCALE) / 4),
                    (28 * Config.SCALE) / 4, Game.outstandingMoney, Graphics.TOP | Graphics.HCENTER, 62);
            Gfx.drawImage(g, Game.leftAddingBoxOffset - ((24 * Config.SCALE) / 4 + Gfx.getImageWidth(65)) - DrawFunctions.getDigits(Game.outstandingMoney) * Gfx.getImageWidth(62) / 2,
                    (26 * Config.SCALE) / 4, 65, 6, Graphics.TOP | Graphics.RIGHT);
        }

        if (Game.outstandingMoney < 0) {
            Gfx.drawNumber(g, Game.leftAddingBoxOffset - (Gfx.getImageWidth(65) + (24 * Config.SCALE) / 4),
                    (28 * Config.SCALE) / 4, -Game.outstandingMoney, Graphics.TOP | Graphics.HCENTER, 62);
            Gfx.drawImage(g, Game.leftAddingBoxOffset - ((24 * Config.SCALE) / 4 + Gfx.getImageWidth(65)) - DrawFunctions.getDigits(Game.outstandingMoney) * Gfx.getImageWidth(62) / 2,
                    (26 * Config.SCALE) / 4, 65, 5, Graphics.TOP | Graphics.RIGHT);
        }

        if (Game.rightAddingBoxOffset > 0) {
            Gfx.drawImage(g, Gfx.canvasWidth - Game.rightAddingBoxOffset, (24 * Config.SCALE) / 4, 314, 0, Graphics.TOP | Graphics.LEFT);
            // Reputation component 3 is drawn as a bar up to 16 * SCALE wide, growing leftward
            // from 18 * SCALE inside the box. With SCALE 4, 30 of 60 gives 32 of 64 pixels;
            // reputationComponentMax[3] must not be 0.
            int tPixel = Game.reputationComponent[3] * ((32 * Config.SCALE))
                    / 2 / Game.reputationComponentMax[3];
            g.setColor(0xe8b05e);
            g.fillRect(Gfx.canvasWidth - Game.rightAddingBoxOffset + (36 * Config.SCALE) / 2 - tPixel,
                    (48 * Config.SCALE) / 4, tPixel, (2 * Config.SCALE) / 2);
        }

        // A zero reputation change is still shown once outstandingReputationDelay reaches 20.
        if (Game.outstandingReputation > 0 || (Game.outstandingReputation == 0 && Game.outstandingReputationDelay >= 20)) {
            Gfx.drawNumber(g, Gfx.canvasWidth - Game.rightAddingBoxOffset + (46 * Config.SCALE) / 4,
                    (28 * Config.SCALE) / 4, Game.outstandingReputation, Graphics.TOP | Graphics.HCENTER, 62);
            Gfx.drawImage(g, Gfx.canvasWidth - Game.rightAddingBoxOffset + (46 * Config.SCALE) / 4 - DrawFunctions.getDigits(Game.outstandingReputation) * Gfx.getImageWidth(62) / 2,
                    (26 * Config.SCALE) / 4, 65, 6, Graphics.TOP | Graphics.RIGHT);
        }

        if (Game.outstandingReputation < 0) {
            Gfx.drawNumber(g, Gfx.canvasWidth - Game.rightAddingBoxOffset + (46 * Config.SCALE) / 4,
                    (28 * Config.SCALE) / 4, Math.abs(Game.outstandingReputation), Graphics.TOP | Graphics.HCENTER, 62);
            Gfx.drawImage(g, Gfx.canvasWidth - Game.rightAddingBoxOffset + (46 * Config.SCALE) / 4 - DrawFunctions.getDigits(Game.outstandingReputation) * Gfx.getImageWidth(62) / 2,
                    (26 * Config.SCALE) / 4, 65, 5, Graphics.TOP | Graphics.RIGHT);
        }
    }

    /**
     * Draws one option box for each of the four categories whose charselectionMaxChoice[0][a]
     * exceeds 1, in a row centred above the bottom edge. The selected category gets style 304 and
     * up and down arrows with touch areas, and the others get style 305. Every box registers
     * POINTER_MULTI_SELECTION_BOX_1 + a as its touch area.
     */
    public static void drawCharCreate(Graphics g) {
        int widthStep = (24 * Config.SCALE) / (DrawFunctions.standard_scale);
        int heightStep = (24 * Config.SCALE) / (DrawFunctions.standard_scale);
        int topEdge = heightStep;
        int xx0 = (1 * Config.SCALE) / (DrawFunctions.standard_scale);
        int xx = Gfx.canvasWidth / 2;
        int yy = Gfx.canvasHeight - (4 * Config.SCALE) / (DrawFunctions.standard_scale
        ) - Gfx.getImageHeight(2) - topEdge;
        // Each shown box moves the start left by half its width plus half the gap, so a row of n
        // boxes starts n * (widthStep + xx0) / 2 left of centre.
        for (int a = 0; a < 4; a++) {
            if (Game.charselectionMaxChoice[0][a] > 1) {
                xx -= (widthStep / 2) + (xx0 / 2);
            }
        }
        int tempImage = 0;
        int tempFrame = 0;
        for (int a = 0; a < 4; a++) {
            if (Game.charselectionMaxChoice[0][a] > 1) {
                // draw double box    
                if (Game.charaselectionSelector == a) {
                    Gfx.drawTiledBox(g, xx, yy, widthStep, heightStep, 304, -1, -1, true);
                    int arrowTopY = (yy - (2 * Config.SCALE) / (DrawFunctions.standard_scale));
                    int arrowBottomY = (yy + topEdge + ((2 * Config.SCALE) / (DrawFunctions.standard_scale)));
                    int upArrowX = xx + (widthStep / 2);
                    Gfx.drawImage(g, upArrowX,
                            arrowTopY,
                            2, 5, Graphics.BOTTOM | Graphics.HCENTER);
                    int downArrowX = upArrowX;
                    Gfx.drawImage(g, downArrowX,
                            arrowBottomY,
                            2, 6,
                            Graphics.TOP | Graphics.HCENTER);

                    // The arrow touch areas are twice the arrow image's size, widening the target
                    // for pointer input.
                    Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW, upArrowX - Gfx.getImageWidth(2),
                            (yy - (1 * Config.SCALE) / (DrawFunctions.standard_scale)) - 2 * Gfx.getImageHeight(2),
                            2 * Gfx.getImageWidth(2), 2 * Gfx.getImageHeight(2));
                    Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW, upArrowX - Gfx.getImageWidth(2),
                            (yy + topEdge + (1 * Config.SCALE) / (DrawFunctions.standard_scale)),
                            2 * Gfx.getImageWidth(2), 2 * Gfx.getImageHeight(2));
                } else {
                    Gfx.drawTiledBox(g, xx, yy, widthStep, heightStep, 305, -1, -1, true);
                }
                Pointer.setPointerBox(Pointer.POINTER_MULTI_SELECTION_BOX_1 + a, xx, yy, widthStep, heightStep);

                // Category 0 shows image 80 with the chosen character as frame. Category 1 shows
                // the hair, image 216 or 217, over the matching face image, with frame choice - 1,
                // so choice 0 gives frame -1 and no hair. Category 3 shows body image 224 +
                // choice, plus 7 for any character other than 0.
                int selectedChar = Game.charselectionChoice[0];
                if (a == 0) {
                    tempImage = 80;
                    tempFrame = selectedChar;
                }
                if (a > 0) {
                    if (selectedChar == 0) {
                        if (a == 1) {
                            tempFrame = Game.charselectionChoice[1] - 1;
                            tempImage = 216;
                        } else {
                            if (a == 3) {
                                tempImage = 224 + (Game.charselectionChoice[3]);
                                tempFrame = 0;
                            }
                        }
                    } else {
                        if (a == 1) {
                            tempImage = 217;
                            tempFrame = Game.charselectionChoice[1] - 1;
                        } else {
                            if (a == 3) {
                                tempImage = 224 + (Game.charselectionChoice[3] + 7);
                                tempFrame = 0;
                            }
                        }
                    }
                }
                // The face image goes under the hair and is drawn only for characters 0 and 1.
                if (a == 1) {
                    if (selectedChar != 0) {
                        if (selectedChar == 1) {
                            Gfx.drawImage(g, xx + (widthStep / 2),
                                    yy + (heightStep / 2) - Gfx.getImageHeight(tempImage) / 2 + Gfx.getImageHeight(221) / 2 + (4 * Config.SCALE) / 4,
                                    221, 0, Graphics.HCENTER | Graphics.VCENTER);
                        }
                    } else {
                        Gfx.drawImage(g, xx + (widthStep / 2), yy + (heightStep / 2) - Gfx.getImageHeight(tempImage) / 2 + Gfx.getImageHeight(220) / 2 + (4 * Config.SCALE) / 4, 220, 0, Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
                if (tempFrame >= 0) {
                    Gfx.drawImage(g, xx + (widthStep / 2), yy + (heightStep / 2),
                            tempImage, tempFrame, Graphics.HCENTER | Graphics.VCENTER);
                }
                // Boxes advance by their width plus the gap xx0, half a SCALE.
                xx += xx0 + widthStep;
            }
        }

    }

    /**
     * Places the info box 16 * SCALE above the canvas bottom and draws its bubble at the current
     * animation value. The text is painted only when that value is 0, which drawSpeechbubble
     * treats as fully open.
     */
    public static void drawGlobalInfoBox(Graphics g) {
        int tempMargin = (32 * Config.SCALE) / 2;
        int globalInfoBoxY0 = Gfx.canvasHeight - Game.globalInfoBox.getHeight() - tempMargin;
        drawSpeechbubble(g, Game.globalInfoBoxX, globalInfoBoxY0, Game.globalInfoBoxWidth, Game.globalInfoBox.getHeight(), Game.globalInfoBoxAnim);
        if (Game.globalInfoBox != null && Game.globalInfoBoxAnim == 0) {
            Game.globalInfoBox.paint(g, Game.globalInfoBoxX, globalInfoBoxY0, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * percentAppear works backwards: 0 is fully open and larger values shrink the box toward its
     * bottom-right corner, by up to 75 % of its size. The box is left out from 95, the tail from
     * 60 and the figure from 98, the figure sliding down below the bottom edge above 25.
     */
    public static void drawSpeechbubble(Graphics g, int boxX, int boxY, int boxWidth, int boxHeight, int percentAppear) {
        int tempSize = Config.SCALE;
        // Width 200 at percentAppear 40 gives 200 * 75 / 100 * 40 / 100 = 60, so the box starts 60
        // pixels further right and is 60 pixels narrower.
        int tWidth2 = boxWidth * 75 / 100 * percentAppear / 100;
        int tHeight2 = boxHeight * 75 / 100 * percentAppear / 100;
        if (percentAppear < 95) {
            Gfx.drawTiledBox(g, boxX - (4 * tempSize) / 2 + tWidth2, boxY - (4 * tempSize) / 2 + tHeight2,
                    boxWidth + (8 * tempSize) / 2 - tWidth2, boxHeight + (8 * tempSize) / 2 - tHeight2,
                    316, -1, 0xffffff, true);
            if (percentAppear < 60) {
                int tempOffsetWidth = (18 * tempSize) / (DrawFunctions.standard_scale);
                Gfx.drawImage(g, boxX + boxWidth - tempOffsetWidth - Gfx.getImageWidth(2), boxY + boxHeight - (4 * tempSize) / 2, 317);
            }
        }
        if (percentAppear < 98) {
            int tyBuddy = Gfx.canvasHeight;
            int animPosition = 0;
            if (percentAppear > 25) {
                // Above 25 the figure moves SCALE/4 pixels down per percent; at 97 with SCALE 4
                // its bottom anchor is 72 pixels below the canvas bottom.
                animPosition = ((percentAppear - 25) * tempSize) / 4;
            }
            tyBuddy += animPosition;
            Gfx.drawImage(g, boxX + boxWidth - (16 * tempSize) / 2 - Gfx.getImageWidth(2), tyBuddy, (DrawFunctions.buddyAnimationState % 4) + 318, 0,
                    Graphics.BOTTOM | Graphics.LEFT);
        }
    }

    /**
     * Draws the left softkey: background image 21 in the bottom-left corner and frame picture of
     * image 2 inset by half their width difference on both axes. The PSX button icon goes at the
     * background's top-right corner. A negative picture draws nothing.
     */
    public static void drawLSK(Graphics g, int picture) {
        if (picture >= 0) {
            int yOffset = Gfx.getImageWidth(21) - Gfx.getImageWidth(2);
            yOffset /= 2;
            Gfx.drawImage(g, 1, Gfx.canvasHeight, 21, 0, Graphics.BOTTOM | Graphics.LEFT);
            Gfx.drawImage(g, yOffset, Gfx.canvasHeight - yOffset, 2, picture, Graphics.BOTTOM | Graphics.LEFT);
            drawPSXIcon(g, picture, Gfx.getImageWidth(21), Gfx.canvasHeight - Gfx.getImageHeight(21), Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Mirror of drawLSK for the bottom-right corner, with the PSX icon at the background's
     * top-left corner.
     */
    public static void drawRSK(Graphics g, int picture) {
        if (picture >= 0) {
            int yOffset = Gfx.getImageWidth(21) - Gfx.getImageWidth(2);
            yOffset /= 2;
            Gfx.drawImage(g, Gfx.canvasWidth, Gfx.canvasHeight, 21, 0, Graphics.BOTTOM | Graphics.RIGHT);
            Gfx.drawImage(g, Gfx.canvasWidth - yOffset, Gfx.canvasHeight - yOffset, 2, picture, Graphics.BOTTOM | Graphics.RIGHT);
            drawPSXIcon(g, picture, Gfx.canvasWidth - Gfx.getImageWidth(21), Gfx.canvasHeight - Gfx.getImageHeight(21), Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Draws only with PSX controls: cancel and menu map to image 328, ok to 329, and turn,
     * fast-forward and buy menu to 330; any other picture draws nothing.
     */
    public static void drawPSXIcon(Graphics g, int picture, int xx, int yy, int anchor) {
        if (J2MEActivity.getInstance().hasPSXControls()) {
            int tPicture = -1;
            switch (picture) {
                case SOFTKEY_ICON_CANCEL:
                    tPicture = 328;
                    break;
                case SOFTKEY_ICON_OK:
                    tPicture = 329;
                    break;
                case SOFTKEY_ICON_MENU:
                    tPicture = 328;
                    break;
                case SOFTKEY_ICON_TURN:
                case SOFTKEY_ICON_FFW:
                case SOFTKEY_ICON_BUY_MENU:
                    tPicture = 330;
                    break;
            }
            if (tPicture != -1) {
                Gfx.drawImage(g, xx, yy, tPicture, 0, anchor);
            }
        }
    }

    /**
     * Returns the number of decimal digits of |n|, at least 1: 0 gives 1 and -250 gives 3. For
     * Integer.MIN_VALUE, Math.abs stays negative and the result is 1.
     */
    public static int getDigits(int n) {
        int a = Math.abs(n);
        int count = 1;
        while (a >= 10) {
            a /= 10;
            count++;
        }
        return count;
    }

    /**
     * Fills width pixels from xStart with a bar built from image img, clipped to the bar. It draws
     * a start piece, middle pieces one image width apart, and an end piece right-aligned at xStart
     * + width - imgWidth. style picks frames 0, 1 or 2 for the pieces, and frame is added to all
     * three.
     */
    public static void drawImageBars(Graphics g, int xStart, int yy,
            int width, int img,
            int style,
            int frame) {
        int imgWidth = Gfx.getImageWidth(img);
        int xEnd = xStart + width - imgWidth;
        int startFrame = 0;
        int repeatFrame = 1;
        int endFrame = 2;
        // ONE_FRAME uses 0/0/0, TWO_FRAMES_REPEAT_RIGHT 0/1/1, TWO_FRAMES_REPEAT_LEFT 0/0/1 and
        // THREE_FRAMES 0/1/2 for start/middle/end; unknown styles fall back to 0/0/0.
        switch (style) {
            case IMAGE_BAR_STYLE_ONE_FRAME:
                repeatFrame = 0;
                endFrame = 0;
                break;
            case IMAGE_BAR_STYLE_TWO_FRAMES_REPEAT_RIGHT:
                endFrame = 1;
                break;
            case IMAGE_BAR_STYLE_TWO_FRAMES_REPEAT_LEFT:
                endFrame = 1;
                repeatFrame = 0;
                break;
            case IMAGE_BAR_STYLE_THREE_FRAMES:
                break;
            default:
                repeatFrame = 0;
                endFrame = 0;
                break;
        }

        startFrame += frame;
        repeatFrame += frame;
        endFrame += frame;

        g.setClip(xStart, yy, width, Gfx.getImageHeight(img), true);
        Gfx.drawImage(g, xStart, yy, img, startFrame);

        // Width 50 with 16-pixel pieces puts the start at 0, middle pieces at 16 and 32, and the
        // end at xEnd = 34, overlapping the last middle piece; the clip hides anything past 50.
        while ((xStart = xStart + imgWidth) < xEnd) {
            Gfx.drawImage(g, xStart, yy, img, repeatFrame);
        }

        // An end frame of 0 is drawn at the position after the last middle piece instead of
        // right-aligned, and the clip trims it.
        if (endFrame > 0) {
            Gfx.drawImage(g, xEnd, yy, img, endFrame);
        } else {
            Gfx.drawImage(g, xStart, yy, img, endFrame);
        }
        g.resetClip();

    }

    /**
     * Draws a full-width message bar at the bottom with the text of message from Language. Its
     * height above the bottom depends on MAX_SHOW_LOADING_DELAY - saveLoadingProcessDelay: when
     * the two are equal the bar is highest, and each step the delay drops moves it down by
     * SCALE/2.
     */
    public static void drawPleaseWait(Graphics g, int message) {
        int scaleFactor = Config.SCALE;
        String text = Language.removeSpecialChars(Language.get(message));
        // The outer band in colour 23 is drawn first; the band in colour 22 sits SCALE/2 inside it
        // at top and bottom, leaving a border of that thickness.
        g.setColor(Gfx.getColor(23));
        g.fillRect(0, Gfx.canvasHeight - Gfx.getFontHeight(2) - (6 - (SaveGame.MAX_SHOW_LOADING_DELAY - SaveGame.saveLoadingProcessDelay)) * scaleFactor / 2,
                Gfx.canvasWidth, Gfx.getFontHeight(2) + (4 * scaleFactor) / 2);
        g.setColor(Gfx.getColor(22));
        g.fillRect(0, Gfx.canvasHeight - Gfx.getFontHeight(2) - (5 - (SaveGame.MAX_SHOW_LOADING_DELAY - SaveGame.saveLoadingProcessDelay)) * scaleFactor / 2,
                Gfx.canvasWidth, Gfx.getFontHeight(2) + (2 * scaleFactor) / 2);
        Gfx.drawString(g, Gfx.canvasWidth / 2, Gfx.canvasHeight - (4 - (SaveGame.MAX_SHOW_LOADING_DELAY - SaveGame.saveLoadingProcessDelay)) * scaleFactor / 2,
                text, 2, 33, 0, 0xffffff, 0);
    }
}
