package com.hg.casinocrime.game;

/**
 * Builds the rooms and doors of an area's map and, for a new game, the player and the starting
 * objects. Every area uses one layout: an outside strip on the west (room 0), the start hall
 * (room 1) and a room to buy south of it (room 2). The outdoor routes of DesignGameData run
 * inside the strip and end on the exit field (4, 4) of the start hall.
 */
public class DesignLevelMaps {

    /**
     * Called by GameData.createMap after the map arrays are set up. The geometry is the same for a
     * restored save, whose objects, people and room states come from the save.
     */
    public static void create(int area, boolean restoringSave) {
        int width = GameData.mapWidth;
        int height = GameData.mapHeight;

        // Room ids must equal their creation index.
        GameData.createRoom(0, 0, 0, 4, height, GameData.SPECIAL_ROOM + 3, GameData.OUTSIDE_WALL, false, false, true, false, 0);
        GameData.createRoom(1, 4, 0, width - 4, 8, area % 5 + 1, area % 6 + 1, true, true, true, true, 0);
        GameData.createRoom(2, 4, 8, width - 4, height - 8, (area + 1) % 5 + 1, (area + 1) % 6 + 1, true, true, false, true, 10);

        // The only connection between an accessible and a non-accessible room becomes the exit.
        GameData.createRoomConnection(1, 0, 1);
        GameData.createRoomConnection(1, 2, 1);

        if (!restoringSave) {
            // The player must be the first person created.
            MovingObjects.createPlayer(10, 3, Game.appearance);
            GameData.createDefaultObjectOnMap(13, 1, 1, false);
            GameData.createDefaultObjectOnMap(13, 4, 1, false);
            GameData.updateEffectionMap();
        }
    }
}
