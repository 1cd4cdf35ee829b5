package com.hg.casinocrime.game;

/**
 * Splits slot machine income between the cash box and the jackpot, and turns jackpot payments into
 * delayed reputation.
 */
public class Slotmachine {

    public static void setOutstandingSlotmachineReputation(int outstandingFame) {

        // A batch that is nearly due (delay under 20) is applied now and the new amount starts
        // fresh. Otherwise amounts pile up.
        if (Game.outstandingReputationDelay < 20) {
            GameData.modifyReputation(Game.outstandingReputation, 3);
            Game.outstandingReputation = outstandingFame;
        } else {
            Game.outstandingReputation += outstandingFame;
        }
        // Wenn die 100% übertroffen werden, verfällt der Überschuss
        if (Game.outstandingReputation + Game.reputationComponent[3] > Game.reputationComponentMax[3])
            Game.outstandingReputation = Game.reputationComponentMax[3]
                    - Game.reputationComponent[3];

        Game.outstandingReputationDelay = GameData.OUTSTANDING_REPUTATION_DELAY;
    }

    public static void setOutstandingSlotmachineMoney(int outstandingMoney) {
        int cashToCashChange = 0;
        int jackpotChange = 0;
        // Goes one unit at a time to keep cash and jackpot at (100 - share) : share. Share 30
        // sends 7 of 10 units to cash. Share 100 always goes to the jackpot, and share 0 always to
        // cash.
        for (int i = 0; i < outstandingMoney; i++) {
            // Geld anteilig nach jackpotShare auf Kasse und Jackpot verteilen
            if (Game.cashToCash * Game.jackpotShare <= Game.cashToJackpot * (100 - Game.jackpotShare)
                    && (Game.cashToCash != 0 || Game.cashToJackpot != 0 || Game.jackpotShare < 50)
                    && Game.jackpotShare != 100) {
                cashToCashChange++;
                Game.cashToCash++;
            } else {
                jackpotChange++;
                Game.cashToJackpot++;
            }
        }

        GameData.setOutstandingMoney(cashToCashChange);
        // Each jackpot unit is worth 3 reputation points.
        setOutstandingSlotmachineReputation(jackpotChange * 3);
        // Erlös über Automaten extra erfassen, da wegen des Jackpots nicht alles 1:1 in die Kasse geht
        Game.cashFromSlotmachine += cashToCashChange;

        // Pro Tag erfassen, wie viel an den Jackpot gezahlt wurde
        Game.statsCashSpendForJackpot[Game.currentDay % 7] += jackpotChange;

    }

    /**
     * Setting 3 becomes a 30% share. The counters restart so the split begins fresh.
     */
    public static void performJackpotSetting() {
        Game.jackpotShare = ListControl.currentJackpotSetting * 10;
        Game.cashToCash = 0;
        Game.cashToJackpot = 0;
        Game.jackpotSetMode = false;

        // Tutorial Trigger hinzufügen bei gutem Jackpotanteil einer Mission
        if (Game.jackpotShare > 50 && Game.missionJackpotReputation != 0 && !GameData.isTutorialTriggerSet(16777216))
            GameData.setTutorialTrigger(16777216);

        // Tutorial Trigger hinzufügen bei Automatengewinnen einer Mission
        if (Game.jackpotShare < 50 && Game.missionCashFromSlotmachine != 0 && !GameData.isTutorialTriggerSet(33554432))
            GameData.setTutorialTrigger(33554432);
    }
}
