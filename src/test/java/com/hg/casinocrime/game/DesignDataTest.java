/*
 * Checks the static design tables and every area map against bounds and links between their
 * columns. The first test walks the object types, areas, levels, customer and employee kinds,
 * research entries and ware prices. It asserts that each index stays inside the table it points
 * into, and that each divisor or random bound is above zero. The second test repeats the map setup
 * calls for each area in turn and builds its map. It then walks every outdoor route field by
 * field, checks that each room pair finds a path, and checks that the start objects sit on their
 * fields.
 */
package com.hg.casinocrime.game;

import static com.hg.casinocrime.game.DesignGameData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the callers that the design tables and the area maps must keep: broken, they
 * throw, divide by zero or hang the game.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignDataTest {

    @Test
    public void tablesKeepTheRulesOfTheirCallers() {
        // ids are signed bytes from 1, type 0 adds none, the last type is never offered
        assertEquals(0, objectTypeList[0].length);
        int ids = 0;
        for (int t = 1; t < objectTypeList.length; t++) {
            int[] o = objectTypeList[t];
            // Adds the footprint cells of each type; for example, a 2 by 3 type adds 6, so 21 such
            // types would reach the limit of 126.
            ids += o[0] * o[1];
            // The only footprints allowed are 1x1, 1x2, 1x3, 2x2 and 2x3.
            assertTrue("footprint drawn", (o[0] == 1 && o[1] >= 1 && o[1] <= 3) || (o[0] == 2 && (o[1] == 2 || o[1] == 3)));
            assertTrue("orientations", o[3] == 1 || o[3] == 2);
            assertTrue("category", o[5] >= 0 && o[5] < 5);
            assertTrue("function", o[17] >= 0 && o[17] < 17);
            // A type with column 17 below 15 must have column 6 above zero.
            assertTrue("option bits of a pointable type", o[17] >= 15 || o[6] > 0);
            if (o[17] == 9 || o[17] == 10) {
                // For example, column 23 of 3 needs column 18 of at least 2.
                assertTrue("table queue", o[18] >= o[23] - 1 && o[23] <= 3);
            }
            if (o[17] == 11) {
                assertTrue(o[18] < slotmachineUseTime.length && o[18] < slotmachinePayout.length);
            }
            if (o[17] == 4) {
                // Column 18 plus one must also index warezPriceList, so with the four wares
                // asserted below it can be at most 2.
                assertTrue(o[18] < foodstationFeedingValue.length && o[18] + 1 < warezPriceList.length);
            }
            // Counts column 23 when column 19 or 20 is set, plus one when column 21 or 22 is set.
            int custom = (o[19] != 0 || o[20] != 0 ? o[23] : 0) + (o[21] != 0 || o[22] != 0 ? 1 : 0);
            // For example, a 2x3 type takes 6 cells, plus 10 border cells, plus 4, which is 20,
            // leaving room for 12 custom entries within 32.
            assertTrue("blocker list", custom + o[0] * o[1] + 2 * (o[0] + o[1]) + 4 <= 32);
        }
        assertTrue(ids <= 126);

        // One row for each area, from 0 up to and including Game.maxArea.
        assertEquals(Game.maxArea + 1, areaData.length);
        for (int a = 0; a < areaData.length; a++) {
            int levels = areaData[a][2];
            assertTrue("a single level breaks the last-mission cheat", levels >= 2);
            // These two columns are the first two arguments that the second test passes to
            // GameData.createMap.
            assertTrue(areaData[a][0] < 128 && areaData[a][1] < 128);
            assertTrue("divisors", areaData[a][9] > 0 && areaData[a][10] > 0 && areaData[a][11] > 0);
            assertTrue(areaData[a][7] <= cheatResearchList.length);
            // The level loop below indexes each of these tables by level, so each needs at least
            // as many rows as column 2 gives levels.
            assertTrue(levelData[a].length >= levels && customerSelectionInLevel[a].length >= levels
                    && customerSpawnFrequencyInLevel[a].length >= levels && employeeSpawnFrequencyInLevel[a].length >= levels
                    && employeeAvailableInLevel[a].length >= levels && objectsAvailable[a].length >= levels);
            assertEquals(7, graphicSets[a][1][graphicSets[a][1].length - 1]);
            for (int l = 0; l < levels; l++) {
                int[] level = levelData[a][l];
                assertTrue(level[26] <= cheatResearchList.length && level[26] <= 25);
                assertTrue(level[18] < buyTasksList.length);
                // Either the level's column 0 exceeds the area's column 3, or the level's column 1
                // is positive.
                assertTrue("a goal not met at the start", level[0] > areaData[a][3] || level[1] > 0);
                int[] spawn = customerSpawnFrequencyInLevel[a][l];
                assertTrue(spawn[3] > spawn[2] && spawn[0] >= 1 && spawn[1] >= 1 && spawn[5] <= 24);
                short[] staff = employeeSpawnFrequencyInLevel[a][l];
                // Column 4 is at most 10 either way; only when column 0 is positive must column 3
                // exceed column 2, and column 4 must not exceed the number of available employee
                // kinds.
                assertTrue(staff[4] <= 10 && (staff[0] <= 0 || (staff[3] > staff[2] && staff[4] <= employeeAvailableInLevel[a][l].length)));
                // Entries come in pairs, and only the even ones are checked as customer kind
                // indexes.
                for (int k = 0; k < customerSelectionInLevel[a][l].length; k += 2) {
                    assertTrue(customerSelectionInLevel[a][l][k] < customerKinds.length);
                }
                for (byte kind : employeeAvailableInLevel[a][l]) {
                    assertTrue(kind < employeeKinds.length);
                }
                boolean shop = false;
                for (int t = 1; t < objectTypeList.length; t++) {
                    // Bit t minus 1 of the level's mask offers type t; for example, mask 5 offers
                    // types 1 and 3.
                    if ((objectsAvailable[a][l] >> (t - 1) & 1) == 1) {
                        assertTrue("the last type is never offered", t < objectTypeList.length - 1);
                        // A single offered type with column 9 below 100 is enough for the shop to
                        // count as stocked.
                        shop |= objectTypeList[t][9] < 100;
                    }
                }
                assertTrue("the shop is never empty", shop);
            }
            for (int[] research : cheatResearchList) {
                // Research with column 4 of 0 needs a type whose column 17 is 9, and otherwise one
                // whose column 17 is 10, offered in the area's last level.
                int needed = research[4] == 0 ? 9 : 10;
                boolean available = false;
                for (int t = 1; t < objectTypeList.length; t++) {
                    available |= objectTypeList[t][17] == needed && (objectsAvailable[a][levels - 1] >> (t - 1) & 1) == 1;
                }
                assertTrue("research needs its table", available);
            }
        }
        for (int[] kind : customerKinds) {
            // Columns 0 to 37 form 19 pairs, and each first value may not exceed its second.
            for (int k = 0; k < 38; k += 2) {
                assertTrue(kind[k] <= kind[k + 1]);
            }
            assertTrue("random(0)", kind[22] + kind[24] + kind[26] > 0 && kind[28] + kind[30] > 0 && kind[32] > 0 && kind[34] > 0);
            assertTrue("short", kind[1] <= 3276 && kind[3] <= 100 && kind[7] <= 100 && kind[11] <= 100 && kind[15] <= 100 && kind[19] <= 100);
        }
        for (int[] kind : employeeKinds) {
            for (int k = 0; k < 4; k++) {
                assertTrue("skills", kind[k] >= 1 && kind[k] <= 100);
            }
        }
        for (int[] research : cheatResearchList) {
            assertTrue(research[0] > 0 && (research[2] == 68 || research[2] == 71) && (research[4] == 0 || research[4] == 1));
            // Column 8 must itself be an index into the research list.
            assertTrue(research[8] < cheatResearchList.length);
        }
        assertEquals(4, warezPriceList.length);
        for (short[] ware : warezPriceList) {
            // Each ware needs column 0 above zero and column 2 at least 1.
            assertTrue(ware[0] > 0 && ware[2] >= 1);
        }
        assertEquals("levels without a task still check task 0", 0, buyTasksList[0].length);
    }

    @Test
    public void everyAreaMapLetsGuestsWalkTheOutdoorRoutesToTheExit() {
        // what Game.onLoad and Game.onEnter set up before the map
        DesignGameData.init();
        ListControl.initStartIndexList();
        // Set once before the loop and shared by every area: four reputation components at zero,
        // each with a maximum of 100.
        Game.reputationComponent = new int[4];
        Game.reputationComponentMax = new int[] {100, 100, 100, 100};
        for (int area = 0; area < areaData.length; area++) {
            // Game.area is set before the init calls, and each area runs them again before
            // createMap builds its map.
            Game.area = area;
            GameData.initRoomsStatus();
            DrawOrder.initDrawOrder(100);
            MovingObjects.initPeople();
            StaticObjects.initStaticObjects();
            GameData.createMap(areaData[area][0], areaData[area][1], area, false);

            for (int r = 0; r < GameData.numberOfRooms; r++) {
                assertEquals("room ids are indexes", r, GameData.rooms[r][0]);
            }
            assertEquals("one exit", 4, GameData.doorTriggerCounter);
            byte hall = GameData.coordIsInRoom(GameData.mapExitX, GameData.mapExitY);
            // The exit's field must lie in a room that passes hasRoomStyle with the combined
            // access and possess mask; this hall is checked again for the player's start.
            assertTrue(GameData.hasRoomStyle(hall, GameData.ROOM_STYLE_PLAYER_ACCESS | GameData.ROOM_STYLE_PLAYER_POSESS));
            for (byte[] route : outdoorConnections[area]) {
                // A route is a flat list of x,y pairs with at least two points, and its last pair
                // is the exit.
                assertTrue(route.length >= 4 && route.length % 2 == 0);
                assertEquals(GameData.mapExitX, route[route.length - 2]);
                assertEquals(GameData.mapExitY, route[route.length - 1]);
                for (int p = 2; p < route.length; p += 2) {
                    int x = route[p - 2];
                    int y = route[p - 1];
                    // Each leg must share either its x or its y with the next point, so it runs
                    // along one row or one column.
                    assertTrue("straight", x == route[p] || y == route[p + 1]);
                    while (true) {
                        assertTrue("on the map", x >= 0 && y >= 0 && x < GameData.mapWidth && y < GameData.mapHeight);
                        assertTrue("in a room", GameData.coordIsInRoom(x, y) >= 0);
                        assertTrue("walkable", !MovingObjects.preciseMapCheck(x, y));
                        if (x == route[p] && y == route[p + 1]) {
                            break;
                        }
                        // Steps one field toward the leg's end and checks each field, end
                        // included; for example, going from (2,5) to (6,5) visits x = 2, 3, 4, 5
                        // and 6.
                        x += Integer.signum(route[p] - x);
                        y += Integer.signum(route[p + 1] - y);
                    }
                }
            }
            // every room reaches every other one
            for (int from = 0; from < GameData.numberOfRooms; from++) {
                for (int to = 0; to < GameData.numberOfRooms; to++) {
                    if (from != to) {
                        // The result comes back through GameData.bestStartingRoomForPath, and a
                        // negative value there fails that room pair.
                        GameData.findNextRoom(from, to, true, true);
                        assertTrue(GameData.bestStartingRoomForPath >= 0);
                    }
                }
            }
            // the player first, in the hall; the start objects on their fields
            assertEquals(MovingObjects.PEOPLE_KIND_PLAYER, MovingObjects.people[0][0]);
            // Columns 1 and 2 of the player's row are read as the coordinates given to
            // coordIsInRoom.
            assertEquals(hall, GameData.coordIsInRoom(MovingObjects.people[0][1], MovingObjects.people[0][2]));
            // Exactly two objects of type 1 are placed at the start, and the count below requires
            // that they are the only objects listed.
            assertEquals(2, StaticObjects.objectCountList[1]);
            int listed = 0;
            for (int i = 0; i < StaticObjects.MAX_OBJECTS; i++) {
                if (StaticObjects.objectList[0][i] > 0) {
                    listed++;
                    // Each listed object's field, at columns 1 and 2 of objectList, must hold the
                    // startIndexList entry for its type.
                    assertEquals(ListControl.startIndexList[StaticObjects.objectList[0][i]],
                            GameData.getMapObject(StaticObjects.objectList[1][i], StaticObjects.objectList[2][i], false));
                }
            }
            assertEquals(2, listed);
        }
    }
}
