/*
 * Drives the casino's non-player people. Each row of the static short tables customers and
 * employees is linked to a MovingObjects.people entry, whose slot 0 holds the people id and slot
 * 14 the current action state. getNewAI is the per-person decision step: it moves people through
 * heading for an object (10), using it (11), cleanup (12), waiting for a dealer (20), dealing
 * (30/31), going home (111) and leaving the map (112). updateCustomerNeeds and updateEmployeeNeeds
 * run staggered over the slots, letting needs change, emoticons fire, dealers call serveCustomer
 * and research advance. serveCustomer either encodes an employee dealer's round result into each
 * customer's CUSTOMER_STATUS_ATTRIBUTE or opens the player's minigame, and getNewAI later turns
 * that result into money and reputation through the finish methods. Creation, hiring, firing,
 * stealing and reputation helpers update the same tables together with StaticObjects.objectList
 * occupancy rows 3 (customer side) and 4 (dealer side).
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Util;

/**
 * Controls the AI of all the customers and employees in the game.
 * Customers are referenced by people ids 100-199, employees by 200-299.
 */
public class AIControl {
	
	private static final int standard_scale = 2;

	private static final int frameMultiplier = 2;

	/**
	 * Indexed by customer id (people id minus 100), then by a CUSTOMER_ column constant;
	 * CUSTOMER_BASE_REF holds the index into MovingObjects.people, so people[n][0] - 100 finds the
	 * row and customers[id][0] finds the person again.
	 */
	public static short[][] customers;
	/**
	 * Same layout for employees, with people ids from 200 up and the EMPLOYEE_ column constants;
	 * the hiring helpers and updateEmployeeNeeds walk slots 0 to 9.
	 */
	public static short[][] employees;
	
	/**
	 * Column indices into a customers row. Happiness, gamble pressure, wakeness and sated are
	 * clamped to 0..10000 by updateCustomerNeeds, the WANTS_ columns are relative weights for
	 * choosing a destination, and the emoticon time is split into a part modulo 10000 (LOW) and a
	 * part divided by 10000 (HI).
	 */
	public final static int CUSTOMER_BASE_REF = 0;
	public final static int CUSTOMER_STATUS = 1;
	public final static int CUSTOMER_CURRENT_PHASE = 2;
	public final static int CUSTOMER_CURRENT_HAPPYNESS = 3;
	public final static int CUSTOMER_HAPPYNESS_DECAY = 4;
	public final static int CUSTOMER_GAMBLE_PRESSURE = 5;
	public final static int CUSTOMER_GAMBLE_PRESSURE_INC = 6;
	public final static int CUSTOMER_MONEY = 7;
	public final static int CUSTOMER_SATED = 8;
	public final static int CUSTOMER_STAED_DECAY = 9;
	public final static int CUSTOMER_WAKENESS = 10;
	public final static int CUSTOMER_WAKENESS_DECAY = 11;
	public final static int CUSTOMER_FRESHNESS = 12;
	public final static int CUSTOMER_FRESHNESS_DECAY = 13;
	public final static int CUSTOMER_WANTS_SLOTMACHINE = 14;
	public final static int CUSTOMER_WANTS_ROULETTE = 15;
	public final static int CUSTOMER_WANTS_BLACKJACK = 16;
	public final static int CUSTOMER_WANTS_SITTING = 17;
	public final static int CUSTOMER_WANTS_COFFEE = 18;
	public final static int CUSTOMER_LAST_EMOTICON = 19;
	public final static int CUSTOMER_LAST_EMOTICON_TIMER_LOW = 20;
	public final static int CUSTOMER_LAST_EMOTICON_TIMER_HI = 21;
	public final static int CUSTOMER_MINIGAME_DIFFICULTY_ROULETTE = 22;
	public final static int CUSTOMER_MINIGAME_DIFFICULTY_BLACKJACK = 23;
	public final static int CUSTOMER_STATUS_ATTRIBUTE = 24;
	public final static int CUSTOMER_MAX_MONEY = 25;
	public final static int CUSTOMER_STEALS = 26;
	public final static int CUSTOMER_MAX_PROPS = 27;
	
	/**
	 * Column indices into an employees row; EMPLOYEE_ATTRIBUTE holds the research item set by
	 * sendEmployee (-1 at creation), and EMPLOYEE_KIND_REF is the kind index shared with
	 * Game.employeeList.
	 */
	public final static int EMPLOYEE_BASE_REF = 0;
	public final static int EMPLOYEE_STATUS = 1;
	public final static int EMPLOYEE_CURRENT_JOB = 2;
	public final static int EMPLOYEE_CURRENT_JOB_OBJECT = 3;
	public final static int EMPLOYEE_ROULETTE_SKILL = 4;
	public final static int EMPLOYEE_BLACKJACK_SKILL = 5;
	public final static int EMPLOYEE_CHEAT_SKILL = 6;
	public final static int EMPLOYEE_RESEARCH_SKILL = 7;
	public final static int EMPLOYEE_WAGE = 8;
	public final static int EMPLOYEE_CASH_TO_HIRE = 9;
	public final static int EMPLOYEE_ATTRIBUTE = 10;
	public final static int EMPLOYEE_LAST_EMOTICON = 11;
	public final static int EMPLOYEE_LAST_EMOTICON_TIMER_LOW = 12;
	public final static int EMPLOYEE_LAST_EMOTICON_TIMER_HI = 13;
	public final static int EMPLOYEE_KIND_REF = 14;
	public final static int EMPLOYEE_FIREABLE = 15;
	public final static int EMPLOYEE_MAX_PROPS = 16;
	
	public final static int EACH_PLAYER = 1024;
	
	public final static int PLAYER_HIMSELF = -1;
	
	/**
	 * GENERAL_FAIL marks every lost round, and a mega fail sets MEGA_FAIL as well.
	 */
	public final static int GENERAL_FAIL = 4096;
	
	/**
	 * Together with the low ten bits (amount) and the bits counted in units of 1024 (multiplier),
	 * these flags make up CUSTOMER_STATUS_ATTRIBUTE: 4096 | 52 = 4148 is a plain loss of 52, and
	 * 12340 adds MEGA_FAIL to it.
	 */
	public final static int MEGA_FAIL = 8192;
	
	/**
	 * Values of CUSTOMER_STATUS; a slot holding STATUS_NOTHING is free for createCustomer.
	 */
	public final static int STATUS_NOTHING = 0;
	public final static int STATUS_ACTIVE = 1;
	
	/**
	 * Employee lifecycle stored both per slot in EMPLOYEE_STATUS and per employee kind in
	 * Game.employeeList; hire, fire and decline write both together.
	 */
	public final static int EMPLOYEE_STATUS_NOTHING = 0;
	public final static int EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_UNKNOWN = 1;
	public final static int EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE = 2;
	public final static int EMPLOYEE_STATUS_HIRED_BUT_NOT_ARRIVED_YET = 3;
	public final static int EMPLOYEE_STATUS_HIRED = 4;
	
	/**
	 * Counts of occupied slots, raised by createCustomer/createEmployee and lowered by
	 * deleteCustomer/deleteEmployee.
	 */
	public static int ammountOfCustomers;
	public static int ammountOfEmployees;
	
	
	/**
	 * Decides the next step of a customer or employee once his current action is over.
	 * @param npcIndex
	 */
	public static void getNewAI(int npcIndex) {
		// People id: 100-199 is a customer, 200 and above an employee; the branches below test
		// these ranges, so a person falls into only one of them.
		short optNum = MovingObjects.people[npcIndex][0];
		
		// Slot 14 is the action state; state 112 is the final walk off the map, and the next
		// decision removes the person.
		if (MovingObjects.people[npcIndex][14] == 112) {
			MovingObjects.deletePeople(npcIndex);
		} else if (MovingObjects.people[npcIndex][14] == 111) {
			// going home
			
			if (optNum >= 100 && optNum < 200) {
				int customerId = optNum - 100;
				
				// Reputation is settled once, on the switch from 111 to 112, since the state is
				// overwritten right below and this branch is not reached again.
				recieveReputationWhenLeaving(customerId);
			}
			
			// nothing else to do than go offscreen
			int outdoorPoint = Util.random(DesignGameData.outdoorConnections[Game.area].length);
			byte toX = DesignGameData.outdoorConnections[Game.area][outdoorPoint][0];
			byte toY = DesignGameData.outdoorConnections[Game.area][outdoorPoint][1];
			
			// Setting 112 makes the next decision delete the person.
			MovingObjects.people[npcIndex][14] = 112;
			MovingObjects.people[npcIndex][7] = 10000; // deleted if the finish point cannot be reached in time
			// Packs the connection index plus 128 with the index of the connection's last
			// coordinate pair times 256; connection 2 with 8 bytes (4 pairs) gives 2 + 128 + 3 *
			// 256 = 898.
			MovingObjects.people[npcIndex][20] = (short) (outdoorPoint + 128 + ((DesignGameData.outdoorConnections[Game.area][outdoorPoint].length / 2) - 1) * 256);
			MovingObjects.prepareMovement(npcIndex, toX, toY, false, true);
		} else if (MovingObjects.people[npcIndex][14] == 10) { 
			// reached the destination
			if (optNum >= 100 && optNum < 200) {
				// Row 3 of objectList is the customer-side occupancy of the object in people slot
				// 25; below 2 means no customer is using it, and it is set to 2 further down once
				// taken.
				if (StaticObjects.objectList[3][MovingObjects.people[npcIndex][25]] < 2) {
					int customerId = optNum - 100;
				
					byte realKind = StaticObjects.objectList[0][MovingObjects.people[npcIndex][25]];
					// Column 17 of the object type is its function type (9 roulette, 10 blackjack,
					// 11 slot machine, 12 research lab, and 1, 3, 4, 6 for the need objects chosen
					// in the idle branch); column 18 is a per-type parameter, used here as an
					// index into design tables.
					int typeOfObject = DesignGameData.objectTypeList[realKind][17];
					int functionKind = DesignGameData.objectTypeList[realKind][18];
					
					// roulette and blackjack: wait for a dealer
					if (typeOfObject == 9 || typeOfObject == 10) {
						// Waiting (20) lasts the general patience; when it ends, the state-20
						// branch checks for a dealer.
						MovingObjects.people[npcIndex][14] = 20;
						MovingObjects.people[npcIndex][7] = (short) Game.customerGeneralPatience;
						
						MovingObjects.correctOrientationAtObject(npcIndex, MovingObjects.people[npcIndex][25]);
					}
					// slotmachine
					if (typeOfObject == 11) {
						MovingObjects.people[npcIndex][14] = 11;
						// Use time from the design table, doubled like the other timer values in
						// this class.
						MovingObjects.people[npcIndex][7] = (short) (DesignGameData.slotmachineUseTime[functionKind] * 2);
						
						MovingObjects.correctOrientationAtObject(npcIndex, MovingObjects.people[npcIndex][25]);
						
						if (!Game.minigameBlackjackMode && !Game.minigameRouletteMode) {
							Sound.queueSound(10);
						}
					}
					// Type 1, the sitting choice, lasts a fixed 100; the person is also moved onto
					// the object further down.
					if (typeOfObject == 1) {
						MovingObjects.people[npcIndex][14] = 11;
						MovingObjects.people[npcIndex][7] = 100;
					}
					// Types 6, 4 and 3 take 70; sound 14 plays for 6 and 3 and sound 15 for 4,
					// only outside the minigames.
					if (typeOfObject == 6 || typeOfObject == 4 || typeOfObject == 3) {
						MovingObjects.people[npcIndex][14] = 11;
						MovingObjects.people[npcIndex][7] = 70;
						if (!Game.minigameBlackjackMode && !Game.minigameRouletteMode) {
							if (typeOfObject != 6 && typeOfObject != 3) {
								Sound.queueSound(15);
							} else {
								Sound.queueSound(14);
							}
						}
						MovingObjects.correctOrientationAtObject(npcIndex, MovingObjects.people[npcIndex][25]);
					}
					// Marks the object as used by a customer; releaseNeededCustomerObject and the
					// finish methods set it back to 0.
					StaticObjects.objectList[3][MovingObjects.people[npcIndex][25]] = 2;
					
					AIControl.setEmoticonForAction(customerId, typeOfObject, true);
					
					if (typeOfObject == 1) {
						// Places the person on the object's own coordinates, rows 1 and 2.
						MovingObjects.changePosition(npcIndex, (short) StaticObjects.objectList[1][MovingObjects.people[npcIndex][25]], (short) StaticObjects.objectList[2][MovingObjects.people[npcIndex][25]], true, true);
					}
				} else {
					// object is taken: stay where he is
					MovingObjects.people[npcIndex][8] = MovingObjects.people[npcIndex][1];
					MovingObjects.people[npcIndex][9] = MovingObjects.people[npcIndex][2];
				}
			} 
			if (optNum >= EMPLOYEE_BASE_REF + 200) { // 200-299
				int employeeId = optNum - (EMPLOYEE_BASE_REF + 200);
				
				// Hired employees check the dealer-side occupancy in row 4, which sendEmployee set
				// to 1 on dispatch; others check the customer-side row 3.
				if (StaticObjects.objectList[4][MovingObjects.people[npcIndex][25]] < 2 && employees[employeeId][EMPLOYEE_STATUS] == AIControl.EMPLOYEE_STATUS_HIRED
						||
						StaticObjects.objectList[3][MovingObjects.people[npcIndex][25]] < 2 && employees[employeeId][EMPLOYEE_STATUS] != AIControl.EMPLOYEE_STATUS_HIRED) {
					
					byte realKind = StaticObjects.objectList[0][MovingObjects.people[npcIndex][25]];
					int typeOfObject = DesignGameData.objectTypeList[realKind][17];
					
					if (typeOfObject == 10 || typeOfObject == 9) {
						// Dealer state 30 with timer 30000; the state-30 branch keeps refreshing
						// the timer, and updateEmployeeNeeds calls serveCustomer for dealers in 30
						// or 31.
						MovingObjects.people[npcIndex][14] = 30;
						MovingObjects.people[npcIndex][7] = 30000;
						
						MovingObjects.correctOrientationAtObject(npcIndex, MovingObjects.people[npcIndex][25]);
						StaticObjects.objectList[4][MovingObjects.people[npcIndex][25]] = 2;
					}
					// research lab
					if (typeOfObject == 12) {
						// A lab worker stays in state 11; research is counted in
						// updateEmployeeNeeds, which switches to state 12 when an item is done.
						MovingObjects.people[npcIndex][14] = 11;
						MovingObjects.people[npcIndex][7] = 30000;
						MovingObjects.correctOrientationAtObject(npcIndex, MovingObjects.people[npcIndex][25]);
						StaticObjects.objectList[4][MovingObjects.people[npcIndex][25]] = 2;
					}
				}
			}
		} else if (MovingObjects.people[npcIndex][14] == 11) {
			if (optNum >= 100 && optNum < 200) {
				int customerId = optNum - 100;
				
				int typeOfObject = DesignGameData.objectTypeList[StaticObjects.objectList[0][MovingObjects.people[npcIndex][25]]][17];
				int functionKind = DesignGameData.objectTypeList[StaticObjects.objectList[0][MovingObjects.people[npcIndex][25]]][18];
				
				// Types 6, 3 and 4 sell one stocked item if the object has any: the price from
				// customerBuying is booked as outstanding money and in the weekday statistics (day
				// modulo 7), the matching need is refilled, then the item is removed. The customer
				// goes idle (0) either way.
				if (typeOfObject == 6) {
					if (StaticObjects.getValueItemFromObject(MovingObjects.people[npcIndex][25]) > 0) {
						int totalPrice = customerBuying(customerId, 0);
						
						GameData.setOutstandingMoney(totalPrice);
						Game.statsCashMadeByOthers[Game.currentDay % 7] += totalPrice;
						
						AIControl.customers[customerId][AIControl.CUSTOMER_FRESHNESS] += 8000; 
						
						StaticObjects.removeValueItemFromObject(MovingObjects.people[npcIndex][25]);
					}
					MovingObjects.people[npcIndex][14] = 0;
				}
				if (typeOfObject == 3) {
					if (StaticObjects.getValueItemFromObject(MovingObjects.people[npcIndex][25]) > 0) {
						int totalPrice = customerBuying(customerId, 3);
						
						GameData.setOutstandingMoney(totalPrice);
						Game.statsCashMadeByOthers[Game.currentDay % 7] += totalPrice;
						
						AIControl.customers[customerId][AIControl.CUSTOMER_WAKENESS] += 8000;
						
						StaticObjects.removeValueItemFromObject(MovingObjects.people[npcIndex][25]);
					}
					MovingObjects.people[npcIndex][14] = 0;
				}
				if (typeOfObject == 4) {
					if (StaticObjects.getValueItemFromObject(MovingObjects.people[npcIndex][25]) > 0) {
						// Food rows of the price list start at 1, so sub-kind k uses row k + 1.
						int totalPrice = customerBuying(customerId, functionKind + 1);
						
						GameData.setOutstandingMoney(totalPrice);
						Game.statsCashMadeByOthers[Game.currentDay % 7] += totalPrice;
						
						AIControl.customers[customerId][AIControl.CUSTOMER_SATED] += DesignGameData.foodstationFeedingValue[functionKind];
						
						StaticObjects.removeValueItemFromObject(MovingObjects.people[npcIndex][25]);
					}
					MovingObjects.people[npcIndex][14] = 0;
				}
				if (typeOfObject == 1) {
					AIControl.customers[customerId][AIControl.CUSTOMER_WAKENESS] += 6000;
					MovingObjects.people[npcIndex][14] = 0;
					
					MovingObjects.changeCharacterPositionBackToEntrance(npcIndex);
				}
				// Round result in CUSTOMER_STATUS_ATTRIBUTE: below 4096 and not 0 is a house win,
				// e.g. 2100 gives win 52 and multiplier 2; with GENERAL_FAIL, e.g. 4148, the house
				// lost 52 (passed as -52) with multiplier (4148 & 4095) / 1024 = 0, and MEGA_FAIL
				// changes the reputation input from 100 to -101.
				if (typeOfObject == 9) {
					short gameStatus = AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE];
					
					if (gameStatus < GENERAL_FAIL && gameStatus != 0) {
						int win = AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & 1023;
						int multiplier = AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] / 1024;
						finishSuccessfulRoulette(npcIndex, MovingObjects.people[npcIndex][25], 100, win, multiplier);
					} else if ((AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & GENERAL_FAIL) == GENERAL_FAIL) { 
						int win = -(AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & 1023);
						int multiplier = (AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & 4095) / 1024;
						if ((AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & MEGA_FAIL) != MEGA_FAIL) {
							finishFailedRoulette(npcIndex, MovingObjects.people[npcIndex][25], 100, win, multiplier);
						} else {
							finishFailedRoulette(npcIndex, MovingObjects.people[npcIndex][25], -101, win, multiplier);
						}
					} else {
						// Status 0 means no round was resolved; the customer goes idle and drops
						// his object reference.
						if (AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] == 0) {
							MovingObjects.people[npcIndex][14] = 0;
							MovingObjects.people[npcIndex][25] = -1;
						}
					} 
				}
				// Blackjack uses the same result encoding and flow as roulette above, ending in
				// the blackjack finish methods.
				if (typeOfObject == 10) {
					int gameStatus = AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE];
					
					if (gameStatus < GENERAL_FAIL && gameStatus != 0) {
						int win = AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & 1023;
						int multiplier = AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] / 1024;
						finishSuccessfulBlackjack(npcIndex, MovingObjects.people[npcIndex][25], 100, win, multiplier);
						
					} else if ((AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & GENERAL_FAIL) == GENERAL_FAIL) { 
						int win = -(AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & 1023);
						int multiplier = (AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & 4095) / 1024;
						if ((AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] & MEGA_FAIL) != MEGA_FAIL) {
							finishFailedBlackjack(npcIndex, MovingObjects.people[npcIndex][25], 100, win, multiplier);
						} else {
							finishFailedBlackjack(npcIndex, MovingObjects.people[npcIndex][25], -101, win, multiplier);
						}
					} else {
						if (AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] == 0) {
							MovingObjects.people[npcIndex][14] = 0;
							MovingObjects.people[npcIndex][25] = -1;
						}
					} 
				}
				// slotmachine: either the jackpot or a normal payout
				if (typeOfObject == 11) {
					// Jackpot when no hold timer runs and a coin flip succeeds: a negative amount
					// of 25 to 75 percent of reputation component 3 goes to the slot machine
					// reputation, the hold timer restarts at twice its duration, and the customer
					// stays in state 11.
					if (Game.jackpotHoldTimer <= 0 && Util.random(100) < 50) {
						Slotmachine.setOutstandingSlotmachineReputation(-Util.random(25, 75) * Game.reputationComponent[3] / 100);
						Game.jackpotHoldTimer = Game.jackpotHoldDuration * 2;
						setNewCustomerEmoticon(customerId, 14);
						if (!GameData.isTutorialTriggerSet(1) && GameData.canActivateTrigger()) {
							GameData.initGlobalInfoBox(101);
							GameData.setTutorialTrigger(1);
						}
					} else {
						// Normal payout: the machine's payout goes to the house and is taken from
						// the customer's money, gamble pressure falls by 2500 and the customer
						// goes idle.
						int payout = DesignGameData.slotmachinePayout[functionKind];
						Slotmachine.setOutstandingSlotmachineMoney(payout);
						Game.statsCashMadeBySlotmachine[Game.currentDay % 7] += payout;
						AIControl.customers[customerId][AIControl.CUSTOMER_MONEY] -= payout;
						AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] -= 2500;
						MovingObjects.people[npcIndex][14] = 0;
					}
				}
			}	
			// A dealer's round ended: tables go back to dealing (30) and mark the dealer side
			// again, which the customers' finish methods had cleared; a lab worker whose timer ran
			// out goes idle.
			if (optNum >= EMPLOYEE_BASE_REF + 200) {
				byte realKind = StaticObjects.objectList[0][MovingObjects.people[npcIndex][25]];
				int typeOfObject = DesignGameData.objectTypeList[realKind][17];
				
				if (typeOfObject == 9) {
					MovingObjects.people[npcIndex][14] = 30;
					MovingObjects.people[npcIndex][7] = 30000;
					StaticObjects.objectList[4][MovingObjects.people[npcIndex][25]] = 2;
				}
				if (typeOfObject == 10) {
					MovingObjects.people[npcIndex][14] = 30;
					MovingObjects.people[npcIndex][7] = 30000;
					StaticObjects.objectList[4][MovingObjects.people[npcIndex][25]] = 2;
				}
				if (typeOfObject == 12) {
					MovingObjects.people[npcIndex][14] = 0;
				}
			}
		} else if (MovingObjects.people[npcIndex][14] == 12) {
			// State 12 follows a finished round or research item; clearing slot 25 drops the
			// object reference before the next decision.
			MovingObjects.people[npcIndex][14] = 0;
			MovingObjects.people[npcIndex][25] = -1;
		} else if (MovingObjects.people[npcIndex][14] == 20) {
			if (optNum >= 100 && optNum < 200) {
				// Seats link to their table through row 8 of objectList, and the dealer check must
				// look at the table itself.
				short objectIndex = MovingObjects.people[npcIndex][25];
			
				if (StaticObjects.objectList[8][objectIndex] >= 0) {
					objectIndex = StaticObjects.objectList[8][objectIndex]; 
				}
			
				// no dealer and the player does not deal either
				if (StaticObjects.objectList[4][objectIndex] < 1 && (Game.playerActionUseObject != objectIndex || Game.playerAction != 10)) {
					int customerId = optNum - 100;
			
					byte realKind = StaticObjects.objectList[0][MovingObjects.people[npcIndex][25]];
					int typeOfObject = DesignGameData.objectTypeList[realKind][17];
					boolean continueGame = true;
					
					// The first wait in vain at roulette (trigger 4) or blackjack (trigger 8)
					// opens a tutorial box and restarts the patience timer instead of letting the
					// customer give up; row 3 is then set back to 1.
					if (!GameData.isTutorialTriggerSet(4) && GameData.canActivateTrigger() && typeOfObject == 9) {
						GameData.initGlobalInfoBox(103);
						GameData.setTutorialTrigger(4);
						MovingObjects.people[npcIndex][7] = (short) Game.customerGeneralPatience;
						
						continueGame = false;
					}
					if (!GameData.isTutorialTriggerSet(8) && GameData.canActivateTrigger() && typeOfObject == 10) {
						GameData.initGlobalInfoBox(104);
						GameData.setTutorialTrigger(8);
						MovingObjects.people[npcIndex][7] = (short) Game.customerGeneralPatience;
						
						continueGame = false;
					}
					
					if (continueGame) {
						// the customer gives up waiting
						AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] -= 2500; 
						AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] -= 4000;
						MovingObjects.people[npcIndex][14] = 0;
						
						setNewCustomerEmoticon(customerId, 205);
					} else {
						StaticObjects.objectList[3][MovingObjects.people[npcIndex][25]] = 1;
					}
				} else {
					// A dealer is present or the player deals: check again after 10 and keep the
					// seat marked used, so serveCustomer picks this waiting customer up.
					MovingObjects.people[npcIndex][7] = 10;
					StaticObjects.objectList[3][MovingObjects.people[npcIndex][25]] = 2;
				}
			}	
		} else if (MovingObjects.people[npcIndex][14] == 30) {
			if (optNum >= EMPLOYEE_BASE_REF + 200) { // 200-299
				MovingObjects.people[npcIndex][7] = 30000; // do not time out
			}
		} else {
			boolean customerLeaves;
			boolean success;
			
			if (optNum >= 100 && optNum < 200) {
				// Reset to idle first, so any path below that sets no new state leaves the
				// customer at 0.
				MovingObjects.people[npcIndex][14] = 0;
			
				int customerId = optNum - 100;
				
				// below these values the customer may or must leave
				if (MovingObjects.people[npcIndex][16] < 9400) {
					customerLeaves = Util.random(20) > 18;
					if (MovingObjects.people[npcIndex][16] < 7000) {
						customerLeaves = true;
					}
				} else {
					customerLeaves = false;
				}
				
				// Happiness below 555 or money at or below 0 forces leaving whatever the roll
				// above gave.
				if (AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] < 555) {
					customerLeaves = true;
				}
				
				// no money left
				if (AIControl.customers[customerId][AIControl.CUSTOMER_MONEY] <= 0) {
					customerLeaves = true;
				}
				
				// check pressing needs						
				if (!customerLeaves) {
					// Cumulative bands for one draw below threshold4: gambling under threshold5,
					// type 6 up to threshold, sitting/coffee up to threshold2, type 4 up to
					// threshold3, and the top 313 means no pressing need. Pressure 9000, freshness
					// 2000, wakeness 3000 and sated 1000 give 3666, 4666, 4666, 6666 and 6979, so
					// a draw of 5000 picks type 4.
					int threshold, threshold2, threshold3, threshold4, threshold5;
				
					// Gamble pressure counts only above 6000; otherwise all bands start at 0, and
					// with no shortfall below 3000 every draw lands in the 313 no-need band.
					if (AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] > 6000) {
						threshold = (AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] - 6000 + 8000) / 3;
						threshold2 = threshold; 
						threshold3 = threshold; 
						threshold4 = threshold; 
						threshold5 = threshold; 
					} else {
						threshold = 0;
						threshold2 = 0;
						threshold3 = 0;
						threshold4 = 0;
						threshold5 = 0;
					}
					if (AIControl.customers[customerId][AIControl.CUSTOMER_FRESHNESS] < 3000) {
						threshold += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_FRESHNESS]);
						threshold2 += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_FRESHNESS]);
						threshold3 += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_FRESHNESS]);
						threshold4 += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_FRESHNESS]);
					}
					if (AIControl.customers[customerId][AIControl.CUSTOMER_WAKENESS] < 3000) {
						threshold2 += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_WAKENESS]);
						threshold3 += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_WAKENESS]);
						threshold4 += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_WAKENESS]);
					}
					if (AIControl.customers[customerId][AIControl.CUSTOMER_SATED] < 3000) {
						threshold3 += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_SATED]);
						threshold4 += (3000 - AIControl.customers[customerId][AIControl.CUSTOMER_SATED]);
					}
					threshold4 += 313;
					
					int customerGosTo = -1;
					int searchingPointNoThinking = -1;
					boolean searched = false;
					success = false;
					
					// try 3 times to find something good
					for (int i = 0; i < 3; i++) {
						// Each try draws anew; a need whose object type is missing or unreachable
						// is remembered in searchingPointNoThinking, and the next try may pick
						// another.
						int numberUntilZero = Util.random(threshold4);
						
						if (numberUntilZero < threshold5) {
							// gambling pressure
							int pcsTotal = customers[customerId][CUSTOMER_WANTS_SLOTMACHINE] + customers[customerId][CUSTOMER_WANTS_BLACKJACK] + customers[customerId][CUSTOMER_WANTS_ROULETTE];
							// Weighted by the customer's wants: slot 5, blackjack 3 and roulette 2
							// give draws 0-4 slot machine (11), 5-7 blackjack (10) and 8-9
							// roulette (9).
							int pick = Util.random(pcsTotal);
							if (pick < customers[customerId][CUSTOMER_WANTS_SLOTMACHINE]) {
								customerGosTo = 11;
							} else if (pick < customers[customerId][CUSTOMER_WANTS_SLOTMACHINE] + customers[customerId][CUSTOMER_WANTS_BLACKJACK]) {
								customerGosTo = 10;
							} else {
								customerGosTo = 9;
							}
						}
						if (numberUntilZero >= threshold5 && numberUntilZero < threshold) {
							customerGosTo = 6;
						}
						if (numberUntilZero >= threshold && numberUntilZero < threshold2) {
							// Sitting (1) against coffee (3), weighted by the two wants.
							if (Util.random(customers[customerId][CUSTOMER_WANTS_SITTING] + customers[customerId][CUSTOMER_WANTS_COFFEE]) < customers[customerId][CUSTOMER_WANTS_SITTING]) {
								customerGosTo = 1;
							} else {
								customerGosTo = 3;
							}
						}
						if (numberUntilZero >= threshold2 && numberUntilZero < threshold3) {
							customerGosTo = 4;
						}
						if (numberUntilZero >= threshold3) {
							// Ends the tries with customerGosTo at -1, so the customer wanders.
							i = 3; // no pressing need
						}
						
						if (customerGosTo >= 0) {
							// objectFunctionCountList counts placed objects per function type; the
							// closest one is only searched when there is any.
							if (StaticObjects.objectFunctionCountList[customerGosTo] > 0) {
								int searchingPoint = StaticObjects.findClosestObjectToChar(npcIndex, customerGosTo);
							
								if (searchingPoint >= 0) {
									// great, found one
									MovingObjects.goForUse(npcIndex, searchingPoint, (Util.random(25) + 150) * 2);
									searchingPointNoThinking = -1;
									i = 3;
									searched = true;
									success = true;
								} else {
									searchingPointNoThinking = customerGosTo;
									customerGosTo = -1;
								}
							} else {
								searchingPointNoThinking = customerGosTo;
								customerGosTo = -1;
							}
						}								
					}
					
					// Emoticon for the outcome: the found type, or the last wanted but unavailable
					// type in its +200 variant together with a 2500 happiness penalty.
					if (customerGosTo >= 0 || searchingPointNoThinking >= 0) {
						if (customerGosTo >= 0) {
							AIControl.setEmoticonForAction(customerId, customerGosTo, true);
						} else {
							AIControl.setEmoticonForAction(customerId, searchingPointNoThinking, false);
							
							AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] -= 2500;
						}
					}
					
					// Nothing chosen: random map cells are tried until prepareMovement accepts
					// one, then the customer idles for 100 to 148.
					if (!searched) {
						// just move somewhere
						while (!success) {
							success = MovingObjects.prepareMovement(npcIndex, (short) Util.random(GameData.mapWidth), (short) Util.random(GameData.mapHeight), false, false);
						}
						MovingObjects.people[npcIndex][7] = (short) ((Util.random(25) + 50) * 2);
					}
				} else {
					// goHome
					MovingObjects.prepareMovement(npcIndex, GameData.mapExitX, GameData.mapExitY, false, false);
					// State 111 sends the next decision into the going-home branch, which settles
					// reputation and heads off the map.
					MovingObjects.people[npcIndex][7] = 10000;
					MovingObjects.people[npcIndex][14] = 111;
					success = false;
				}
			} else {
				// For employees both flags start false, so the stay-near-player loop below always
				// runs.
				success = false;
				customerLeaves = false;
			}

			if (optNum >= EMPLOYEE_BASE_REF + 200) { // 200-299
				// An employee still in state 101, the walk-in set at spawn from an outdoor point,
				// goes through acceptHireEmployee before being reset to idle.
				if (MovingObjects.people[npcIndex][14] == 101) {
					AIControl.acceptHireEmployee(npcIndex);
				}
				
				MovingObjects.people[npcIndex][14] = 0;
				
				int employeeId = optNum - (EMPLOYEE_BASE_REF + 200);
				
				// stay close to the player
				while (!success) {
					// People index 0 is the player; targets lie within -5 to +4 cells of his
					// position and are retried until movement can be prepared.
					int targetX = MovingObjects.people[0][1] + Util.random(10) - 5;
					int targetY = MovingObjects.people[0][2] + Util.random(10) - 5;
					
					success = MovingObjects.prepareMovement(npcIndex, (short) targetX, (short) targetY, false, false);
				}
				// Idle wait of 50 to 98 before the next decision.
				MovingObjects.people[npcIndex][7] = (short) ((Util.random(25) + 25) * 2);
				
				setNewEmployeeEmoticon(employeeId, MovingObjects.EMOTICON_IDLE);
				
				if (customerLeaves) {
					MovingObjects.prepareMovement(npcIndex, GameData.mapExitX, GameData.mapExitY, false, false);
					MovingObjects.people[npcIndex][7] = 10000;
					MovingObjects.people[npcIndex][14] = 111;
				}
			} 			
		}
	}
	
	
	/**
	 * Fires the employee at people index npcId: frees the object he deals at or researches in,
	 * marks him callable again in his slot and in Game.employeeList for his kind, and sends him to
	 * the map exit in state 111. People ids below 200 give a negative employeeId and are ignored.
	 */
	public static void acceptFireEmployee(int npcId) {
		int employeeId = MovingObjects.people[npcId][0];
		employeeId -= AIControl.EMPLOYEE_BASE_REF + 200;
		
		if (employeeId >= 0) {
			releaseNeededEmployeeObject(npcId);
			
			employees[employeeId][AIControl.EMPLOYEE_STATUS] = AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE;
			Game.employeeList[employees[employeeId][AIControl.EMPLOYEE_KIND_REF]] = AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE;
		
			MovingObjects.prepareMovement(npcId, GameData.mapExitX, GameData.mapExitY, false, false);
			MovingObjects.people[npcId][7] = 10000;
			MovingObjects.people[npcId][14] = 111;
		}
	}
	
	/**
	 * Hires the employee at people index npcId: the cost from EMPLOYEE_CASH_TO_HIRE is stored in
	 * Game.priceForSelection, charged as negative outstanding money and logged in the weekday
	 * statistics, and the status becomes HIRED in the slot and in Game.employeeList. The cap check
	 * below runs even when npcId is not an employee.
	 */
	public static void acceptHireEmployee(int npcId) {
		int employeeId = MovingObjects.people[npcId][0];
		employeeId -= AIControl.EMPLOYEE_BASE_REF + 200;
			
		if (employeeId >= 0) {
			
			Game.priceForSelection = employees[employeeId][AIControl.EMPLOYEE_CASH_TO_HIRE];
			
			GameData.setOutstandingMoney(-Game.priceForSelection);
			Game.statsCashSpendForEmployees[Game.currentDay % 7] += Game.priceForSelection;
			
			employees[employeeId][AIControl.EMPLOYEE_STATUS] = AIControl.EMPLOYEE_STATUS_HIRED;
			Game.employeeList[employees[employeeId][AIControl.EMPLOYEE_KIND_REF]] = AIControl.EMPLOYEE_STATUS_HIRED;
			
			MovingObjects.people[npcId][14] = 0;
			
			MovingObjects.people[npcId][7] = 50;
		}
		
		// Campaign cap is column 4 of the current level's spawn row; once the number of hired
		// kinds reaches it, every candidate still looking for a job leaves.
		if (Game.gameModeCampaign) {
			if (getNumberOfEmployees(AIControl.EMPLOYEE_STATUS_HIRED) >= DesignGameData.employeeSpawnFrequencyInLevel[Game.area][Game.level][4]) {
				sendAllUnhiredEmployeesHome();
			}
		}
		if (Game.gameModeFree) {
			// Free mode cap: the largest column 4 among levels 0 to freeGameMaxLevel whose
			// reputation requirement in column 5 is met; if none is met the cap stays 0 and any
			// hire sends the rest home.
			short maxAmmount = 0;
			for (int i = 0; i <= Game.freeGameMaxLevel; i++) {
				if (Game.reputation >= DesignGameData.employeeSpawnFrequencyInLevel[Game.area][i][5]) {
					if (DesignGameData.employeeSpawnFrequencyInLevel[Game.area][i][4] > maxAmmount) {
						maxAmmount = DesignGameData.employeeSpawnFrequencyInLevel[Game.area][i][4];
					}
				}
			}
			if (getNumberOfEmployees(AIControl.EMPLOYEE_STATUS_HIRED) >= maxAmmount) {
				sendAllUnhiredEmployeesHome();
			}
		}
	}
	
	/**
	 * Marks the candidate callable in both places, frees his customer-side object and sends him
	 * out in state 111; unlike ignoreHireEmployee it changes his status.
	 */
	public static void declineHireEmployee(int npcId) {
		int employeeId = MovingObjects.people[npcId][0];
		employeeId -= AIControl.EMPLOYEE_BASE_REF + 200;
		
		if (employeeId >= 0) {
			employees[employeeId][AIControl.EMPLOYEE_STATUS] = AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE;
			Game.employeeList[employees[employeeId][AIControl.EMPLOYEE_KIND_REF]] = AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE;
			
			releaseNeededCustomerObject(npcId);
			
			MovingObjects.prepareMovement(npcId, GameData.mapExitX, GameData.mapExitY, false, false);
			MovingObjects.people[npcId][7] = 10000;
			MovingObjects.people[npcId][14] = 111;
		}
	}
	
	/**
	 * Scans the 10 employee slots for candidates still looking for a job (statuses 1 and 2); those
	 * not already leaving (111 or 112) free their object and walk to the exit. EMPLOYEE_BASE_REF
	 * is the people index, not the employee id.
	 */
	public static void sendAllUnhiredEmployeesHome() {
		for (int i = 0; i < 10; i++) {
			if (employees[i][EMPLOYEE_STATUS] == EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE || employees[i][EMPLOYEE_STATUS] == EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_UNKNOWN) {
				int employeeId = employees[i][EMPLOYEE_BASE_REF];
				
				if (MovingObjects.people[employeeId][14] != 111 && MovingObjects.people[employeeId][14] != 112) { 
					releaseNeededCustomerObject(employeeId);
			
					MovingObjects.prepareMovement(employeeId, GameData.mapExitX, GameData.mapExitY, false, false);
					MovingObjects.people[employeeId][7] = 10000;
					MovingObjects.people[employeeId][14] = 111;
				}
			}
		}
	}
	
	/**
	 * Sends a candidate away without changing his status in the slot or in Game.employeeList.
	 */
	public static void ignoreHireEmployee(int npcId) {
		int employeeId = MovingObjects.people[npcId][0];
		employeeId -= AIControl.EMPLOYEE_BASE_REF + 200;
		
		if (employeeId >= 0) {
			releaseNeededCustomerObject(npcId);
			
			MovingObjects.prepareMovement(npcId, GameData.mapExitX, GameData.mapExitY, false, false);
			MovingObjects.people[npcId][7] = 10000;
			MovingObjects.people[npcId][14] = 111;
		}
	}
	
	
	// roulette and blackjack tables
	public static boolean serveCustomer(int pcX, int pcY) {
		int maxServingNumber = -1;
		int objectIndex = -1;
		int objectKind = -1;
		// Setting i to 100 stops the scan at the first object on that cell.
		for (int i = 0; i < 100; i++) {
			if (StaticObjects.objectList[0][i] > 0) {
				if (StaticObjects.objectList[1][i] == pcX && StaticObjects.objectList[2][i] == pcY) {
					
					objectKind = DesignGameData.objectTypeList[StaticObjects.objectList[0][i]][17];
					maxServingNumber = DesignGameData.objectTypeList[StaticObjects.objectList[0][i]][18];
					objectIndex = i;
					i = 100;
				}
			} 
		}
		
		// The queue holds column 18 of the table type plus one customers, and a full queue starts
		// the round at once.
		int cheatPartnerMax = maxServingNumber + 1;
		
		int servingQueueEntries = 0;
		int servingQueue[] = new int[cheatPartnerMax];
		
		// find customers				
		for (int i = 0; i < 35; i++) {
			boolean eligibleCustomer = false;
			
			if (MovingObjects.people[i][25] == objectIndex) {
				eligibleCustomer = true;
			} else if (maxServingNumber > 0) {
				// seats linked to the table
				for (int j = 0; j < 100; j++) {
					if (StaticObjects.objectList[8][j] == objectIndex && MovingObjects.people[i][25] == j) {
						eligibleCustomer = true;
						j = 100;
					}
				}
			}
			
			// Customers (id below 200) count while waiting for a dealer (20) or already in state
			// 11 at the table.
			if (eligibleCustomer && MovingObjects.people[i][0] < 200
					&& (MovingObjects.people[i][14] == 20 || MovingObjects.people[i][14] == 11)) {
				servingQueue[servingQueueEntries] = i;
				servingQueueEntries++;
			}		
		}
		
		boolean resultCustomersSuccess;
		
		// find the dealer
		int dealingEmployee = -1;
		// A dealer is an employee (id 200 or more) on this object in state 30 or 31.
		for (int i = 0; i < 35; i++) {
			if (MovingObjects.people[i][25] == objectIndex && MovingObjects.people[i][0] >= 200
					&& (MovingObjects.people[i][14] == 30 || MovingObjects.people[i][14] == 31)) {
				dealingEmployee = i;
				
				i = 35;
			} 
		}
		
		// Without an employee dealer, the player at people index 0 deals when using this object
		// with action 10 or 11; the checks below tell the cases apart by dealingEmployee > 0
		// against == 0.
		if (dealingEmployee == -1) {
			if (Game.playerActionUseObject == objectIndex) {
				if (Game.playerAction == 11 || Game.playerAction == 10) {
					dealingEmployee = 0; // the player himself
				}
			}
		}
		
		// An employee dealer waiting for more players (31) who now has none goes back to plain
		// dealing (30).
		if (dealingEmployee > 0 && servingQueueEntries == 0 && MovingObjects.people[dealingEmployee][14] == 31) {
			MovingObjects.people[dealingEmployee][14] = 30;
			MovingObjects.people[dealingEmployee][7] = 30000;
		}
	
		if (servingQueueEntries >= 1 && dealingEmployee > 0 && (objectKind == 9 || objectKind == 10)) { // an employee deals and cheats
			int emoticonKind = 0;
			int cheatType = 0;
			int gameIdOffset = 0;
			int maxProb = 0; 
			int startPercentage = 0;
			int extracustomerPercentage = 0;
			int soundKind = 0;
			int timerson = 0;
			
			if (objectKind == 9) {
				gameIdOffset = EMPLOYEE_ROULETTE_SKILL;
				maxProb = CUSTOMER_MINIGAME_DIFFICULTY_ROULETTE; 
				emoticonKind = 2;
				cheatType = 0;
				startPercentage = 20; 
				extracustomerPercentage = 60;
				soundKind = 18;
				timerson = 200;
			} else if (objectKind == 10) {
				gameIdOffset = EMPLOYEE_BLACKJACK_SKILL;
				maxProb = CUSTOMER_MINIGAME_DIFFICULTY_BLACKJACK; 
				emoticonKind = 3;
				cheatType = 1;
				startPercentage = 20; 
				extracustomerPercentage = 100;
				soundKind = 17;
				timerson = 200;
			} 
			
			int employeeId = MovingObjects.people[dealingEmployee][0];
			employeeId -= AIControl.EMPLOYEE_BASE_REF + 200;
			
			boolean cheatSuccess;
			// A table that is not full gives customers time to join: the dealer switches to 31
			// with timer 30100 and starts once that timer has dropped below 30000, 100 below where
			// it began; a full table starts at once.
			if (servingQueueEntries < cheatPartnerMax) {
				// table not full yet: the dealer waits a moment for more customers
				if (MovingObjects.people[dealingEmployee][14] == 30) {
					MovingObjects.people[dealingEmployee][14] = 31;
					MovingObjects.people[dealingEmployee][7] = 30100;
					setNewEmployeeEmoticon(employeeId, 15);
				}
				cheatSuccess = MovingObjects.people[dealingEmployee][14] == 31 && MovingObjects.people[dealingEmployee][7] < 30000;
			} else {
				cheatSuccess = true;
			}
			
			if (cheatSuccess) {
				StaticObjects.objectList[4][MovingObjects.people[dealingEmployee][25]] = 2;
				
				// take the average skill of all customers
				int customerAverageSkill = 0;
				for (int k = 0; k < servingQueueEntries; k++) {
					int customerId = MovingObjects.people[servingQueue[k]][0];
					customerId -= 100;
					customerAverageSkill += customers[customerId][maxProb];
				} 
				
				// servingQueueEntries is at least 1 here, so the division is defined.
				customerAverageSkill /= servingQueueEntries;
				
				// The dealer's roulette or blackjack skill, picked by gameIdOffset; maxProb
				// likewise picks the customers' matching difficulty column.
				int employeeTrustworthy = employees[employeeId][gameIdOffset];
				
				int employeeAttributeCheatGood = employees[employeeId][EMPLOYEE_CHEAT_SKILL] / 10;
				
				// researched cheat upgrades for this game
				int costForCheat = 0;
				
				// Each available cheat upgrade of this game's cheat type (0 roulette, 1 blackjack)
				// adds 5 skill for each of columns 5 and 7 that is set, and its column 6 to the
				// cheat bonus.
				for (int i = 0; i < ListControl.maxCheatUpgradesAvailableInLevel; i++) {
					if (ListControl.isListItemAvailable(0, i) && DesignGameData.cheatResearchList[i][4] == cheatType) {
						if (DesignGameData.cheatResearchList[i][5] > 0) {
							costForCheat++;
						} 
						if (DesignGameData.cheatResearchList[i][7] > 0) {
							costForCheat++;
						}
							
						employeeAttributeCheatGood += DesignGameData.cheatResearchList[i][6];
					}
				}
				
				employeeTrustworthy += costForCheat * 5;
				
				startPercentage += employeeAttributeCheatGood;
				
				// more customers at the table raise the stake
				int customerBonus = (servingQueueEntries - 1) * extracustomerPercentage * startPercentage / 100;
				startPercentage += customerBonus;
				
				// check for chances to win
				int everyTimeNumberOfTotalFailure = 0;
				// Twenty duels of a random value below the dealer's skill against one below the
				// customers' average skill; each duel the customers win is a failure. For
				// roulette, cheat skill 30 with no upgrades and two customers give startPercentage
				// 20 + 3 = 23 plus 1 * 60 * 23 / 100 = 13, so 36.
				for (int l = 0; l < 20; l++) {
					if (Util.random(employeeTrustworthy) < Util.random(customerAverageSkill)) {
						everyTimeNumberOfTotalFailure++;
					}
				}
				
				int randomNumberHigh = everyTimeNumberOfTotalFailure * startPercentage;
				
				// The round is won while failures stay at 11 or fewer, as 12 failures subtract
				// exactly startPercentage; with 36 and 5 failures, 36 - 180 / 12 = 21.
				int priceToGivePlayer = startPercentage - randomNumberHigh / 12;
				
				boolean playerWins = priceToGivePlayer > 0;
				boolean megaFail = false;
				
				// Mega fail when failures exceed 20 minus a fifth of the cheat skill, more than 14
				// at skill 30; a positive result is zeroed and a tenth of randomNumberHigh
				// subtracted.
				if (everyTimeNumberOfTotalFailure > 20 - employees[employeeId][EMPLOYEE_CHEAT_SKILL] / 5) {
					if (priceToGivePlayer > 0) {
						priceToGivePlayer = 0;
					}
					priceToGivePlayer -= randomNumberHigh / 10;
					
					megaFail = true;
				}
				
				// Losses are halved and wins blended 75/25 with startPercentage, e.g. (21 * 75 +
				// 36 * 25) / 100 = 24. A mega fail with 15 failures: 36 - 45 = -9, minus 54 gives
				// -63, halved to -31.
				if (priceToGivePlayer <= 0) {
					priceToGivePlayer = priceToGivePlayer / 2;
					playerWins = false;
				} else {
					priceToGivePlayer = (priceToGivePlayer * 75 + startPercentage * 25) / 100;
				}
				
				// Every customer at the table gets the same encoded result, read by getNewAI when
				// his state-11 timer of timerson ends.
				for (int k = 0; k < servingQueueEntries; k++) {
					int customerId = MovingObjects.people[servingQueue[k]][0];
					customerId -= 100;
					
					if (playerWins) {
						customers[customerId][CUSTOMER_STATUS_ATTRIBUTE] = (short) priceToGivePlayer;
					} else if (megaFail) {
						customers[customerId][CUSTOMER_STATUS_ATTRIBUTE] = (short) (Math.abs(priceToGivePlayer) | GENERAL_FAIL | MEGA_FAIL);
					} else {
						customers[customerId][CUSTOMER_STATUS_ATTRIBUTE] = (short) (Math.abs(priceToGivePlayer) | GENERAL_FAIL);
					}
					 
					timerson = timerson * 100 / 100;
					MovingObjects.people[servingQueue[k]][14] = 11;
					MovingObjects.people[servingQueue[k]][7] = (short) timerson;
					setNewCustomerEmoticon(customerId, emoticonKind);
				}	
				
				MovingObjects.people[dealingEmployee][14] = 11;
				// One longer than the customers' timer, so the dealer's state-11 step, which marks
				// the table again, follows the customers' finish methods that cleared it.
				MovingObjects.people[dealingEmployee][7] = (short) (timerson + 1);
				
				setNewEmployeeEmoticon(employeeId, emoticonKind);
				
				if (!Game.minigameBlackjackMode && !Game.minigameRouletteMode) {
					Sound.queueSound(soundKind);
				}
				
				resultCustomersSuccess = true;
			} else {
				resultCustomersSuccess = false;
			}
		} else {
			resultCustomersSuccess = false;
		}
		
		if (servingQueueEntries >= 1 && dealingEmployee == 0) { // the player deals: start the minigame
			// A minigame only starts outside time-freeze modes and when the same minigame is not
			// running already; otherwise true is returned without starting one.
			if (objectKind == 9 && !GameData.timeFreezeModes() && !Game.minigameRouletteMode
				|| objectKind == 10 && !GameData.timeFreezeModes() && !Game.minigameBlackjackMode) {
				
				StaticObjects.objectList[4][objectIndex] = 2;
				
				for (int k = 0; k < servingQueueEntries; k++) {
					MovingObjects.people[servingQueue[k]][14] = 11;
					MovingObjects.people[servingQueue[k]][7] = 30000; // wait for the minigame
				}
				MovingObjects.people[dealingEmployee][14] = 11;
				MovingObjects.people[dealingEmployee][7] = 30000;
				
				if (objectKind == 9) {
					resultCustomersSuccess = true;
					Game.minigameRouletteMode = true;
					
					// initMinigame gets kind 1 for roulette or 2 for blackjack, with the queue,
					// the table and dealer index 0.
					Minigames.initMinigame(1, servingQueue, servingQueueEntries, objectIndex, dealingEmployee);
				} else if (objectKind == 10) {
					Minigames.initMinigame(2, servingQueue, servingQueueEntries, objectIndex, dealingEmployee);
					resultCustomersSuccess = true;
					Game.minigameBlackjackMode = true;
				} else {
					resultCustomersSuccess = true;
				}
				
				Game.disableScrolling = false;
			} else {
				resultCustomersSuccess = true;
			} 
		}
		
		return resultCustomersSuccess;
	}
	
	/**
	 * The house has won a roulette game against a customer.
	 */
	public static void finishSuccessfulRoulette(int npcId, int pcTableId, int reputationNumber, int win, int boni) {
		// npcId is the customer's people index; pcTableId is the table whose dealer mark is
		// cleared, while the customer's slot 25 may point at a linked seat.
		int customerId = MovingObjects.people[npcId][0];
		customerId -= 100;
	
		// The house gains win and the customer's money drops by the same amount.
		GameData.setOutstandingMoney(win);		
		Game.statsCashMadeByRoulette[Game.currentDay % 7] += win;
		
		AIControl.customers[customerId][AIControl.CUSTOMER_MONEY] -= win;	
					
		AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] += 1000;
		AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] -= 5000;
		AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] = 0;	
		
		// State 12 with timer 20 makes the next decision clear the object reference.
		MovingObjects.people[npcId][7] = 20;
		MovingObjects.people[npcId][14] = 12;
					
		StaticObjects.objectList[4][pcTableId] = 0;
		StaticObjects.objectList[3][MovingObjects.people[npcId][25]] = 0;
		
		Game.rouletteWon++;
		Game.totalRouletteX1Cash += win;
		
		// The service reputation change, offset by 1500, becomes the customer's emoticon; +10
		// shows as 1510.
		setNewCustomerEmoticon(customerId, recieveReputationForServices(reputationNumber) + 1500);
		
		// A non-negative result is the employee id of the table's dealer; otherwise the player
		// dealt, and his X2 and X3 totals grow only for multipliers above 1 and 2.
		int i = MovingObjects.getServerAtObject(pcTableId);
		if (i >= 0) {
			// the employee dealer
			
			setNewEmployeeEmoticon(i, MovingObjects.EMOTICON_FEELS_HAPPY);
			
			Game.employeeRouletteX1Cash += win;
		} else {
			Game.playerActionUseObject = -1;
			
			Game.playerRouletteWon++;
			Game.playerRouletteX1Cash += win;
			if (boni > 1) {
				Game.playerRouletteX2Cash += win;
			}
			if (boni > 2) {
				Game.playerRouletteX3Cash += win;
			}
		}
		
		DrawFunctions.hideObjectsForMinigame = false;
	}	
	
	
	/**
	 * Same bookkeeping as finishSuccessfulRoulette for a blackjack table, with blackjack
	 * statistics.
	 */
	public static void finishSuccessfulBlackjack(int npcId, int pcTableId, int reputationNumber, int win, int boni) {
		int customerId = MovingObjects.people[npcId][0];
		customerId -= 100;
	
		GameData.setOutstandingMoney(win);		
		Game.statsCashMadeByBlackjack[Game.currentDay % 7] += win;
		
		AIControl.customers[customerId][AIControl.CUSTOMER_MONEY] -= win;	
					
		AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] += 1000;
		AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] -= 5000;
		AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] = 0;	
		
		MovingObjects.people[npcId][7] = 20;
		MovingObjects.people[npcId][14] = 12;
					
		StaticObjects.objectList[4][pcTableId] = 0;
		StaticObjects.objectList[3][MovingObjects.people[npcId][25]] = 0;
		
		Game.blackjackWon++;
		Game.totalBlackjackX1Cash += win;
		
		setNewCustomerEmoticon(customerId, recieveReputationForServices(reputationNumber) + 1500);
		
		int i = MovingObjects.getServerAtObject(pcTableId);
		if (i >= 0) {
			// the employee dealer
			
			setNewEmployeeEmoticon(i, MovingObjects.EMOTICON_FEELS_HAPPY);
			
			Game.employeeBlackjackX1Cash += win;
		} else {
			Game.playerActionUseObject = -1;
			
			Game.playerBlackjackWon++;
			Game.playerBlackjackX1Cash += win;
			if (boni > 1) {
				Game.playerBlackjackX2Cash += win;
			}
			if (boni > 2) {
				Game.playerBlackjackX3Cash += win;
			}
		}
		
		DrawFunctions.hideObjectsForMinigame = false;
	}
	
	/**
	 * Books a round the house lost: win is negative, as getNewAI negates the encoded amount, so
	 * adding it to outstanding money and statistics pays the customer. reputationNumber 100 is a
	 * plain loss, -101 a mega fail.
	 */
	public static void finishFailedRoulette(int npcId, int pcTableId, int reputationNumber, int win, int boni) {
		int customerId = MovingObjects.people[npcId][0];
		customerId -= 100;
						
		AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] = 0;	
		
		MovingObjects.people[npcId][7] = 20;
		MovingObjects.people[npcId][14] = 12;					
		StaticObjects.objectList[4][pcTableId] = 0;
		StaticObjects.objectList[3][MovingObjects.people[npcId][25]] = 0;
		
		Game.rouletteLost++;
		Game.totalRouletteX1Cash += win;
		
		// he'll complain
		setNewCustomerEmoticon(customerId, recieveReputationForServices(reputationNumber) + 1500);
		
		// A mega fail empties happiness and gamble pressure, which makes the customer leave at his
		// next decision (happiness below 555); a plain loss changes mood as a house win does,
		// +1000 happiness and -5000 pressure.
		if (reputationNumber < -100) {
			AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] = (short) 0;
			AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] = (short) 0;
		} else {
			AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] += 1000;
			AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] -= 5000;
		}
		
		if (!Game.minigameBlackjackMode && !Game.minigameRouletteMode) {
			Sound.queueSound(19);
		}				
		
		GameData.setOutstandingMoney(win);		
		Game.statsCashMadeByRoulette[Game.currentDay % 7] += win;
		
		int i = MovingObjects.getServerAtObject(pcTableId);
		
		if (i >= 0) {
			// the employee dealer
			
			setNewEmployeeEmoticon(i, MovingObjects.EMOTICON_FEELS_UNHAPPY);
			
			Game.employeeRouletteX1Cash += win;
		} else {
			Game.playerActionUseObject = -1;
			
			Game.playerRouletteX1Cash += win;
			if (boni > 1) {
				Game.playerRouletteX2Cash += win;
			}
			if (boni > 2) {
				Game.playerRouletteX3Cash += win;
			}
			
			// Only plain losses with a real payout count as player losses; mega fails do not.
			if (win < 0 && reputationNumber >= -100) {
				Game.playerRouletteLost++;
			}
		}
		
		DrawFunctions.hideObjectsForMinigame = false;
	}
	
	/**
	 * Blackjack counterpart of finishFailedRoulette.
	 */
	public static void finishFailedBlackjack(int npcId, int pcTableId, int reputationNumber, int win, int boni) {
		int customerId = MovingObjects.people[npcId][0];
		customerId -= 100;
						
		AIControl.customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] = 0;	
		
		MovingObjects.people[npcId][7] = 20;
		MovingObjects.people[npcId][14] = 12;					
		StaticObjects.objectList[3][MovingObjects.people[npcId][25]] = 0;
		StaticObjects.objectList[4][pcTableId] = 0;
		
		Game.blackjackLost++;
		Game.totalBlackjackX1Cash += win;
		
		// he'll complain
		setNewCustomerEmoticon(customerId, recieveReputationForServices(reputationNumber) + 1500);
		
		if (reputationNumber < -100) {
			AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] = (short) 0;
			AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] = (short) 0;
		} else {
			AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] += 1000;
			AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] -= 5000;
		}
		
		if (!Game.minigameBlackjackMode && !Game.minigameRouletteMode) {
			Sound.queueSound(19);
		}				
		
		GameData.setOutstandingMoney(win);		
		Game.statsCashMadeByBlackjack[Game.currentDay % 7] += win;
		
		int i = MovingObjects.getServerAtObject(pcTableId);
		
		if (i >= 0) {
			// the employee dealer
			
			setNewEmployeeEmoticon(i, MovingObjects.EMOTICON_FEELS_UNHAPPY);
			
			Game.employeeBlackjackX1Cash += win;
		} else {
			Game.playerActionUseObject = -1;
			
			Game.playerBlackjackX1Cash += win;
			if (boni > 1) {
				Game.playerBlackjackX2Cash += win;
			}
			if (boni > 2) {
				Game.playerBlackjackX3Cash += win;
			}
			if (win < 0 && reputationNumber >= -100) {
				Game.playerBlackjackLost++;
			}
		}
		
		DrawFunctions.hideObjectsForMinigame = false;
	}
	
	/**
	 * Frees the customer-side mark of the object in slot 25, only while the person uses it (11) or
	 * waits at it (20); slot 25 itself is kept.
	 */
	public static void releaseNeededCustomerObject(int npcId) {
		short objectNumber = MovingObjects.people[npcId][25];
		if (objectNumber >= 0) {
			if (MovingObjects.people[npcId][14] == 11 || MovingObjects.people[npcId][14] == 20) {
				
				StaticObjects.objectList[3][objectNumber] = 0;
			}				
		}
	}
	
	/**
	 * Frees the dealer-side mark of the object in slot 25. An employee in 11, 20, 30 or 31 also
	 * resets the customers at that object or its linked seats: those with a pending result, or all
	 * when the object's row-6 value is neither 9 nor 10, lose it and wait again (20) for 150. One
	 * still walking there (10) only drops the mark sendEmployee set.
	 */
	public static void releaseNeededEmployeeObject(int npcId) {
		short objectNumber = MovingObjects.people[npcId][25];
		if (objectNumber >= 0) {
			byte realKind = StaticObjects.objectList[6][objectNumber];
			if (MovingObjects.people[npcId][14] == 11 || MovingObjects.people[npcId][14] == 20 || MovingObjects.people[npcId][14] == 31 || MovingObjects.people[npcId][14] == 30) {
				StaticObjects.objectList[4][objectNumber] = 0;
				for (int i = 0; i < 35; i++) {
					if (MovingObjects.people[i][25] >= 0) {
						if (MovingObjects.people[i][25] == objectNumber || StaticObjects.objectList[8][MovingObjects.people[i][25]] == objectNumber) {
							if (MovingObjects.people[i][0] >= 100 && MovingObjects.people[i][0] < 200) {
							
								// the dealer has left the customers
								int customerId = MovingObjects.people[i][0];
								customerId -= 100;
								
								if (customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] != 0 || realKind != 10 && realKind != 9) {
									customers[customerId][AIControl.CUSTOMER_STATUS_ATTRIBUTE] = 0;
									MovingObjects.people[i][14] = 20;
									MovingObjects.people[i][7] = 150;
								}
							}
						}
					} 
				}
			}
			if (MovingObjects.people[npcId][14] == 10) {
				StaticObjects.objectList[4][objectNumber] = 0;
			}
		}
	}
	
	/**
	 * Updates needs and emoticons for the 25 customer slots, each on every tenth call staggered by
	 * slot, so slots 0, 10 and 20 share a call. Needs only change inside rooms whose column 6 is
	 * positive, and not for customers going home.
	 */
	public static void updateCustomerNeeds() {
		for (int i = 0; i < 25; i++) {
			// each customer is updated every tenth cycle
			if (Game.currentDayCounter % 10 == i % 10) {
				if (AIControl.customers[i][AIControl.CUSTOMER_STATUS] > STATUS_NOTHING) {
					short optNum = customers[i][AIControl.CUSTOMER_BASE_REF];
					short x = MovingObjects.people[optNum][1];
					short y = MovingObjects.people[optNum][2];
					short action = MovingObjects.people[optNum][14];
					// Stored emoticon time (low + high * 10000) minus the current game timer; the
					// three emoticon tiers below require it to exceed 20, 60 and 100.
					int timeLeft = AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON_TIMER_LOW] + AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON_TIMER_HI] * 10000 - Game.gameTimer;
		
					// Values before this update, used to detect thresholds crossed during it.
					short lastStat1 = AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS];
					short lastStat2 = AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE];
					short lastStat3 = AIControl.customers[i][AIControl.CUSTOMER_WAKENESS];
					short lastStat4 = AIControl.customers[i][AIControl.CUSTOMER_SATED];
					short lastStat5 = AIControl.customers[i][AIControl.CUSTOMER_FRESHNESS];
					
					// needs change slower while the customer uses an object
					int computeDurationFactor;
					if (MovingObjects.people[optNum][14] != 11 && MovingObjects.people[optNum][14] != 20) {
						computeDurationFactor = 2;
					} else {
						computeDurationFactor = 1;
					}
					
					byte room = GameData.coordIsInRoom(x, y);
					if (GameData.rooms[room][6] > 0 && MovingObjects.people[optNum][14] != 111) {
						int modifier = GameData.getMapEffectionHappyness(x, y);
						// Map happiness effect scaled by 100/31 minus the personal decay, applied
						// twice per factor: effect 10 and decay 20 give 32 - 20 = 12, times 2 * 2
						// = 48 when not using an object.
						modifier = modifier * 100 / 31;
						modifier = modifier - AIControl.customers[i][AIControl.CUSTOMER_HAPPYNESS_DECAY];
						AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] += modifier * 2 * computeDurationFactor;
				
						AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] -= AIControl.customers[i][AIControl.CUSTOMER_WAKENESS_DECAY] * computeDurationFactor;
						AIControl.customers[i][AIControl.CUSTOMER_SATED] -= AIControl.customers[i][AIControl.CUSTOMER_STAED_DECAY] * computeDurationFactor;
						
						modifier = GameData.getMapEffectionCooldown(x, y);
						// Cooldown effect scaled by 100/3 minus the freshness decay, applied once
						// per factor.
						modifier = modifier * 100 / 3;
						modifier = modifier - AIControl.customers[i][AIControl.CUSTOMER_FRESHNESS_DECAY];
						AIControl.customers[i][AIControl.CUSTOMER_FRESHNESS] += modifier * computeDurationFactor;
						
						if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] > 7500) {
							// Above 7500 happiness, gamble pressure grows, damped by its distance
							// to 10000: happiness 10000 and increment 10 give 2500 * 15 * 10 /
							// 7500 = 50, at pressure 5000 that is 25, then 25 / 2 * 2 = 24.
							int increaseInGamble = (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] - 7500) * 15 * AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE_INC] / 7500;
						
							if (AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] < 10000) {
								increaseInGamble = increaseInGamble * (10000 - AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE]) / 10000;
								AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] += increaseInGamble / 2 * computeDurationFactor;
							}
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] < 3000) {
							// Each need below 3000 costs happiness, up to 150 at 0, halved and
							// times the factor.
							int decrease = (3000 - AIControl.customers[i][AIControl.CUSTOMER_WAKENESS]) * 150 / 3000;
							
							AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] -= decrease / 2 * computeDurationFactor;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_SATED] < 3000) {
							int decrease = (3000 - AIControl.customers[i][AIControl.CUSTOMER_SATED]) * 150 / 3000;
							
							AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] -= decrease / 2 * computeDurationFactor;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_FRESHNESS] < 3000) {
							int decrease = (3000 - AIControl.customers[i][AIControl.CUSTOMER_FRESHNESS]) * 150 / 3000;
								
							AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] -= decrease / 2 * computeDurationFactor;
						}
						// unhappy customers lose the urge to gamble
						if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] < 3333) {
							// Up to 600 at zero happiness, quartered and times the factor.
							int decrease = (3333 - AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS]) * 600 / 3333;
							
							AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] -= decrease / 4 * computeDurationFactor;
						}
					}
					
					if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] < 0) {
						AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] = 0;
					}
					if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] > 10000) {
						AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] = 10000;
					}
					if (AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] < 0) {
						AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] = 0;
					}
					if (AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] > 10000) {
						AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] = 10000;
					}
					if (AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] < 0) {
						AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] = 0;
					}
					if (AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] > 10000) {
						AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] = 10000;
					}
					if (AIControl.customers[i][AIControl.CUSTOMER_SATED] < 0) {
						AIControl.customers[i][AIControl.CUSTOMER_SATED] = 0;
					}
					if (AIControl.customers[i][AIControl.CUSTOMER_SATED] > 10000) {
						AIControl.customers[i][AIControl.CUSTOMER_SATED] = 10000;
					}
					
					// Customers in state 11 count as speaking already, so they get none of the
					// emoticons below.
					boolean speaking = action == 11;
	
					// react on needs that just crossed a threshold
					if (!speaking && timeLeft > 20) 
					{
						if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] >= 6666 && lastStat1 < 6666 && !speaking && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] != MovingObjects.EMOTICON_FEELS_HAPPY) 
						{
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_FEELS_HAPPY);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] <= 3333 && lastStat1 > 3333 && !speaking && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] != MovingObjects.EMOTICON_FEELS_UNHAPPY) 
						{
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_FEELS_UNHAPPY);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] >= 6000 && lastStat2 < 6000 && !speaking && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] != MovingObjects.EMOTICON_GAMBLE_PRESSURE) 
						{
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_GAMBLE_PRESSURE);
							speaking = true;
						}
						
						// Limits 1000 (k = 1, codes 206, 207, 211) and 2000 (k = 2, codes 106,
						// 107, 111); k = 1 is checked first, so a drop below both shows only the
						// 2xx code.
						for (int k = 1; k <= 2; k++) {
							int limit = k * 3000 / 3;
							if (AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] < limit && !speaking && lastStat3 >= limit) {
								AIControl.setNewCustomerEmoticon(i, (3 - k) * 100 + 6);
								speaking = true;
							}
							if (AIControl.customers[i][AIControl.CUSTOMER_SATED] < limit && !speaking && lastStat4 >= limit) {
								AIControl.setNewCustomerEmoticon(i, (3 - k) * 100 + 7);
								speaking = true;
							}
							if (AIControl.customers[i][AIControl.CUSTOMER_FRESHNESS] < limit && !speaking && lastStat5 >= limit) {
								AIControl.setNewCustomerEmoticon(i, (3 - k) * 100 + 11);
								speaking = true;
							}
						}
					} 
					
					if (!speaking && timeLeft > 60) 
					{
						// repeat a need that differs from the last emoticon
						if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] < 3333 && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] % 100 != 5) 
						{
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_FEELS_UNHAPPY);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] > 6666 && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] % 100 != 4) 
						{
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_FEELS_HAPPY);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] > 8000 && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] % 100 != 0 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_GAMBLE_PRESSURE);
							speaking = true;
						}
						// Codes are compared modulo 100, so the 1xx and 2xx variants of a need
						// count as the same last emoticon.
						if (AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] < 1000 && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] % 100 != 6 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, 206);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_SATED] < 1000 && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] % 100 != 7 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, 207);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_FRESHNESS] < 1000 && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] % 100 != 11 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, 211);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] > 6000 && AIControl.customers[i][AIControl.CUSTOMER_LAST_EMOTICON] % 100 != 0 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_GAMBLE_PRESSURE);
							speaking = true;
						}
					}
					// After more than 100 a need is shown again even when it matches the last
					// emoticon.
					if (!speaking && timeLeft > 100) 
					{
						if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] < 3333) {
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_FEELS_UNHAPPY);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] > 6666) {
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_FEELS_HAPPY);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_WAKENESS] < 1000 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, 206);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_SATED] < 1000 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, 207);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_FRESHNESS] < 1000 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, 211);
							speaking = true;
						}
						if (AIControl.customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] > 8666 && !speaking) 
						{
							AIControl.setNewCustomerEmoticon(i, MovingObjects.EMOTICON_GAMBLE_PRESSURE);
						}
					}
				} 
			}
		}
	}
	
	
	/**
	 * Same staggering over the 10 employee slots: candidates not yet hired show emoticon 10 on
	 * each pass, dealers in 30 or 31 trigger serveCustomer for their table, and lab workers
	 * advance the item in EMPLOYEE_ATTRIBUTE.
	 */
	public static void updateEmployeeNeeds() {
		for (int i = 0; i < 10; i++) {
			// offset, step
			if (Game.currentDayCounter % 10 == i % 10) {
				if (AIControl.employees[i][AIControl.EMPLOYEE_STATUS] > STATUS_NOTHING) {
					short optNum = employees[i][AIControl.EMPLOYEE_BASE_REF];
					
					if (AIControl.employees[i][AIControl.EMPLOYEE_STATUS] == AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE || AIControl.employees[i][AIControl.EMPLOYEE_STATUS] == AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_UNKNOWN || AIControl.employees[i][AIControl.EMPLOYEE_STATUS] == AIControl.EMPLOYEE_STATUS_HIRED_BUT_NOT_ARRIVED_YET) {
						setNewEmployeeEmoticon(i, 10);
					} 
					if (AIControl.employees[i][AIControl.EMPLOYEE_STATUS] == AIControl.EMPLOYEE_STATUS_HIRED) {
						if (MovingObjects.people[optNum][14] == 30 || MovingObjects.people[optNum][14] == 31) {
							serveCustomer(StaticObjects.objectList[1][MovingObjects.people[optNum][25]], StaticObjects.objectList[2][MovingObjects.people[optNum][25]]);
						}
						
						if (MovingObjects.people[optNum][14] == 11) {
							short objectNumber = MovingObjects.people[optNum][25];
							if (objectNumber >= 0) {
								byte realKind = StaticObjects.objectList[0][objectNumber];
								// research lab
								if (DesignGameData.objectTypeList[realKind][17] == 12) {
									
									// cheatUpgradeAvailable holds the remaining research work; at
									// 0 or below the item completes on this pass, otherwise it
									// shrinks by twice the research skill times 10 over 2, i.e. 70
									// per pass at skill 7.
									if (ListControl.cheatUpgradeAvailable[employees[i][AIControl.EMPLOYEE_ATTRIBUTE]] <= 0) {
										ListControl.listItemResearched(0, employees[i][AIControl.EMPLOYEE_ATTRIBUTE]);
												
										if (!ListControl.isListItemAvailable(0, employees[i][AIControl.EMPLOYEE_ATTRIBUTE])) {
											// When the item is still unavailable after
											// listItemResearched, it is set as researched and
											// announced with sound 18 for cheat type 0 or 17
											// otherwise, the sounds serveCustomer plays for
											// roulette and blackjack.
											GameData.initGlobalInfoBox(18);	
											
											ListControl.setListItemAsResearched(0, employees[i][AIControl.EMPLOYEE_ATTRIBUTE]);
											
											if (DesignGameData.cheatResearchList[employees[i][AIControl.EMPLOYEE_ATTRIBUTE]][4] == 0) {
												Sound.queueSound(18);
											} else {
												Sound.queueSound(17);
											}
										}
										
										MovingObjects.people[optNum][14] = 12;
										MovingObjects.people[optNum][7] = 30;
										
										// free up the lab
										StaticObjects.objectList[4][objectNumber] = 0;
									} else if (!ListControl.isListItemAvailable(0, employees[i][AIControl.EMPLOYEE_ATTRIBUTE])) {
										ListControl.cheatUpgradeAvailable[employees[i][AIControl.EMPLOYEE_ATTRIBUTE]] -= (employees[i][AIControl.EMPLOYEE_RESEARCH_SKILL] + employees[i][AIControl.EMPLOYEE_RESEARCH_SKILL]) * 10 / 2;
										
										// While a minigame runs, remaining work is held at 1 so an
										// item never completes during it.
										if ((Game.minigameRouletteMode || Game.minigameBlackjackMode) && ListControl.cheatUpgradeAvailable[employees[i][AIControl.EMPLOYEE_ATTRIBUTE]] <= 0) {
											ListControl.cheatUpgradeAvailable[employees[i][AIControl.EMPLOYEE_ATTRIBUTE]] = 1;
										}
									}
								}
							}
						}
					} 
				}
			}
		}
	}
	
	/**
	 * Stores the emotion and the game timer split over two shorts: 123456 becomes low 3456 and
	 * high 12, which updateCustomerNeeds rebuilds as low + high * 10000.
	 */
	public static void setNewCustomerEmoticon(int customerId, int emotion) {
		customers[customerId][AIControl.CUSTOMER_LAST_EMOTICON] = (short) emotion;
		customers[customerId][AIControl.CUSTOMER_LAST_EMOTICON_TIMER_LOW] = (short) (Game.gameTimer % 10000);
		customers[customerId][AIControl.CUSTOMER_LAST_EMOTICON_TIMER_HI] = (short) (Game.gameTimer / 10000);
	}
	
	/**
	 * Employee counterpart of setNewCustomerEmoticon.
	 */
	public static void setNewEmployeeEmoticon(int employeeId, int emotion) {
		employees[employeeId][AIControl.EMPLOYEE_LAST_EMOTICON] = (short) emotion;
		employees[employeeId][AIControl.EMPLOYEE_LAST_EMOTICON_TIMER_LOW] = (short) (Game.gameTimer % 10000);
		employees[employeeId][AIControl.EMPLOYEE_LAST_EMOTICON_TIMER_HI] = (short) (Game.gameTimer / 10000);
	}
	
	/**
	 * Maps an object function type to its emoticon code, e.g. slot machine 11 to 1 and blackjack
	 * 10 to 3; other types give 0.
	 */
	public static void setEmoticonForAction(int customerId, int actionKind, boolean availableStatus) {
		int emoticonValue;
		
		switch (actionKind) {
			case 1: {
				emoticonValue = 12;
				break;
			}
			case 3: {
				emoticonValue = 13;
				break;
			}
			case 4: {
				emoticonValue = 7;
				break;
			}
			case 6: {
				emoticonValue = 8;
				break;
			}
			case 9: {
				emoticonValue = 2;
				break;
			}
			case 10: {
				emoticonValue = 3;
				break;
			}
			case 11: {
				emoticonValue = 1;
				break;
			}
			default: {
				emoticonValue = 0;
				break;
			}
		}
		
		// the not available variant of the emoticon
		if (!availableStatus) {
			emoticonValue += 200;
		}
		
		AIControl.setNewCustomerEmoticon(customerId, emoticonValue);
	}
	
	
	/**
	 * Fills the first free customer slot and a people entry and returns the customer id. With
	 * non-negative coordinates the person appears there idle; otherwise he walks in from a random
	 * outdoor connection in state 101.
	 */
	public static int createCustomer(int createX, int createY, int kind) {
		int currentLevel = Game.level;
		int currentArea = Game.area;
		
		int i;
		
		// The scan has no upper bound, so a free slot must exist.
		for (i = 0; customers[i][AIControl.CUSTOMER_STATUS] != STATUS_NOTHING; i++) {
		}
		
		int optNum;
		
		if (createX >= 0 && createY >= 0) {
			optNum = MovingObjects.createPeople(createX, createY, i + 100, kind);
			MovingObjects.people[optNum][14] = 0;
			MovingObjects.people[optNum][7] = 0;
			MovingObjects.people[optNum][20] = -1;
		} else {
			int outdoorPoint = Util.random(DesignGameData.outdoorConnections[currentArea].length);
			byte fromX = DesignGameData.outdoorConnections[currentArea][outdoorPoint][0];
			byte fromY = DesignGameData.outdoorConnections[currentArea][outdoorPoint][1];
			// The last coordinate pair is the on-map end of the connection and the walk target.
			byte toX = DesignGameData.outdoorConnections[currentArea][outdoorPoint][DesignGameData.outdoorConnections[currentArea][outdoorPoint].length - 2];
			createY = DesignGameData.outdoorConnections[currentArea][outdoorPoint][DesignGameData.outdoorConnections[currentArea][outdoorPoint].length - 1];
			optNum = MovingObjects.createPeople(fromX, fromY, i + 100, kind);
			
			MovingObjects.people[optNum][14] = 101;
			MovingObjects.people[optNum][7] = 10000;
			MovingObjects.people[optNum][20] = (short) outdoorPoint;
			createX = toX;
		}
		
		MovingObjects.prepareMovement(optNum, createX, createY, false, true); 
		
		int chooseRandomKind = -1;
		int totalNumber = 0;
		
		// Campaign: (kind, weight) pairs of the level's selection list are summed against a draw
		// below 100; [3, 60, 5, 40] gives kind 3 for draws 0-59 and kind 5 for 60-99. A draw past
		// the summed weights leaves -1, replaced by kind 0 below.
		if (Game.gameModeCampaign) {
			int number = Util.random(100);
			for (int j = 0; j < DesignGameData.customerSelectionInLevel[currentArea][currentLevel].length / 2; j++) {
				totalNumber += DesignGameData.customerSelectionInLevel[currentArea][currentLevel][j * 2 + 1];
				if (number < totalNumber) {
					chooseRandomKind = DesignGameData.customerSelectionInLevel[currentArea][currentLevel][j * 2];
					j = DesignGameData.customerSelectionInLevel[currentArea][currentLevel].length / 2;
				}
			}
		}
		
		// Free mode: each kind listed in any level of the current area, up to column 2 of its area
		// data, whose reputation window (columns 36 and 37 times 50) contains the reputation goes
		// into the list once per listing, and one entry is drawn uniformly.
		if (Game.gameModeFree) {
			byte[] randomList = new byte[100];
			
			// all customer kinds fitting the current reputation
			for (int j = Game.area; j <= Game.area; j++) {
				if (DesignGameData.areaData[j].length > 0) {
					for (int l = 0; l < DesignGameData.areaData[j][2]; l++) {
						for (int k = 0; k < DesignGameData.customerSelectionInLevel[j][l].length / 2; k++) {
							
							int customerIndex = DesignGameData.customerSelectionInLevel[j][l][k * 2];
							if (Game.reputation >= DesignGameData.customerKinds[customerIndex][36] * 50 && Game.reputation <= DesignGameData.customerKinds[customerIndex][37] * 50) {
								randomList[totalNumber] = (byte) customerIndex;
								totalNumber = totalNumber + 1;
							}
						}
					}
				}
			}
			
			chooseRandomKind = randomList[Util.random(totalNumber)];
		}
		
		if (chooseRandomKind == -1) {
			chooseRandomKind = 0;
		}

		customers[i][AIControl.CUSTOMER_BASE_REF] = (short) optNum; // forward link
		customers[i][AIControl.CUSTOMER_STATUS] = STATUS_ACTIVE;
		customers[i][AIControl.CUSTOMER_CURRENT_PHASE] = (short) 0;
		// Design columns come in (min, max) pairs; needs are scaled by 100 and money by 10, so a
		// happiness pair (50, 80) yields 5000 to 8000.
		customers[i][AIControl.CUSTOMER_CURRENT_HAPPYNESS] = (short) (100 * Util.random(DesignGameData.customerKinds[chooseRandomKind][2], DesignGameData.customerKinds[chooseRandomKind][3]));
		customers[i][AIControl.CUSTOMER_HAPPYNESS_DECAY] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][4], DesignGameData.customerKinds[chooseRandomKind][5]);
		customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE] = (short) (100 * Util.random(DesignGameData.customerKinds[chooseRandomKind][6], DesignGameData.customerKinds[chooseRandomKind][7]));
		customers[i][AIControl.CUSTOMER_GAMBLE_PRESSURE_INC] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][8], DesignGameData.customerKinds[chooseRandomKind][9]);
		customers[i][AIControl.CUSTOMER_MONEY] = (short) (10 * Util.random(DesignGameData.customerKinds[chooseRandomKind][0], DesignGameData.customerKinds[chooseRandomKind][1]));
		customers[i][AIControl.CUSTOMER_MAX_MONEY] = customers[i][AIControl.CUSTOMER_MONEY];
		
		customers[i][AIControl.CUSTOMER_WAKENESS] = (short) (100 * Util.random(DesignGameData.customerKinds[chooseRandomKind][14], DesignGameData.customerKinds[chooseRandomKind][15]));
		customers[i][AIControl.CUSTOMER_WAKENESS_DECAY] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][16], DesignGameData.customerKinds[chooseRandomKind][17]);
		
		customers[i][AIControl.CUSTOMER_SATED] = (short) (100 * Util.random(DesignGameData.customerKinds[chooseRandomKind][10], DesignGameData.customerKinds[chooseRandomKind][11]));
		customers[i][AIControl.CUSTOMER_STAED_DECAY] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][12], DesignGameData.customerKinds[chooseRandomKind][13]);
		
		customers[i][AIControl.CUSTOMER_FRESHNESS] = (short) (100 * Util.random(DesignGameData.customerKinds[chooseRandomKind][18], DesignGameData.customerKinds[chooseRandomKind][19]));
		customers[i][AIControl.CUSTOMER_FRESHNESS_DECAY] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][20], DesignGameData.customerKinds[chooseRandomKind][21]);
		
		customers[i][AIControl.CUSTOMER_LAST_EMOTICON_TIMER_HI] = (short) (Game.gameTimer / 10000);
		customers[i][AIControl.CUSTOMER_LAST_EMOTICON_TIMER_LOW] = (short) (Game.gameTimer % 10000);
		// -1 means no emoticon shown yet; the emoticon time starts now.
		customers[i][AIControl.CUSTOMER_LAST_EMOTICON] = (short) -1;
		
		customers[i][AIControl.CUSTOMER_WANTS_SLOTMACHINE] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][22], DesignGameData.customerKinds[chooseRandomKind][23]);
		customers[i][AIControl.CUSTOMER_WANTS_ROULETTE] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][24], DesignGameData.customerKinds[chooseRandomKind][25]);
		customers[i][AIControl.CUSTOMER_WANTS_BLACKJACK] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][26], DesignGameData.customerKinds[chooseRandomKind][27]);
		customers[i][AIControl.CUSTOMER_WANTS_SITTING] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][28], DesignGameData.customerKinds[chooseRandomKind][29]);
		customers[i][AIControl.CUSTOMER_WANTS_COFFEE] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][30], DesignGameData.customerKinds[chooseRandomKind][31]);
	
		customers[i][AIControl.CUSTOMER_MINIGAME_DIFFICULTY_ROULETTE] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][32], DesignGameData.customerKinds[chooseRandomKind][33]);
		customers[i][AIControl.CUSTOMER_MINIGAME_DIFFICULTY_BLACKJACK] = (short) Util.random(DesignGameData.customerKinds[chooseRandomKind][34], DesignGameData.customerKinds[chooseRandomKind][35]);
		
		customers[i][AIControl.CUSTOMER_STEALS] = (short) 0;
		
		// Draw order is keyed by the people id, 100 plus the slot.
		DrawOrder.insertDrawOrder(i + 100);
		ammountOfCustomers++;
			
		return i;
	}
	
	/**
	 * Marks the slot free and lowers the count; the people entry is not touched here.
	 */
	public static void deleteCustomer(int customerId) {
		customers[customerId][AIControl.CUSTOMER_STATUS] = STATUS_NOTHING;
		ammountOfCustomers--;
	}
	
	/**
	 * Marks the employee slot free and lowers the count; the people entry is not touched here.
	 */
	public static void deleteEmployee(int employeeId) {
		employees[employeeId][AIControl.EMPLOYEE_STATUS] = EMPLOYEE_STATUS_NOTHING;
		ammountOfEmployees--;
	}
	
	/**
	 * Draws a random look until createOptic accepts it and it differs from the player's look in
	 * people slot 22 of index 0.
	 */
	public static void spawnRandomCustomer() {
		int createCustomerInstance = -1;
		int dresstype = 3;
		// the optic must differ from the player's
		while (createCustomerInstance == -1 || createCustomerInstance == MovingObjects.people[0][22]) {
			int gender = Util.random(Game.charselectionMaxChoice[0][0]);
			int facetype = Util.random(Game.charselectionMaxChoice[0][1]);
			int eyetype = Util.random(Game.charselectionMaxChoice[0][2]);
			
			// Dress type 3 is never chosen and gender 1 never gets face 0; the dress roll keeps
			// its value across retries of the outer loop.
			while (dresstype == 3) {
				dresstype = Util.random(Game.charselectionMaxChoice[0][3]);
			} 
			while (gender == 1 && facetype == 0) {
				facetype = Util.random(Game.charselectionMaxChoice[0][1]);
			}
			
			createCustomerInstance = MovingObjects.createOptic(gender, facetype, eyetype, dresstype);
		}
		
		createCustomer(-1, -1, createCustomerInstance);
	}
	
	/**
	 * Kind -1 picks a random kind, and the outdoor entry is random too.
	 */
	public static void spawnRandomEmployee() {
		createEmployee(-1, -1, -1);
	}
	
	/**
	 * Every employee kind starts as unknown.
	 */
	public static void initEmployeeList() {
		Game.employeeList = new byte[DesignGameData.employeeKinds.length];
				
		for (int i = 0; i < Game.employeeList.length; i++) {
			Game.employeeList[i] = AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_UNKNOWN;
		}
	}
	
	/**
	 * Kinds listed for the area and level turn from unknown to callable and are counted in
	 * Game.newEmployeesInLevel; other kinds are left alone.
	 */
	public static void setUnknownEmployeesToKnown(int areaNumber, int levelNumber) {
		for (int i = 0; i < DesignGameData.employeeAvailableInLevel[areaNumber][levelNumber].length; i++) {
			int kind = DesignGameData.employeeAvailableInLevel[areaNumber][levelNumber][i];
			if (Game.employeeList[kind] == AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_UNKNOWN) {
				Game.employeeList[kind] = AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE;
				Game.newEmployeesInLevel++;
			}
		}
	}
	
	/**
	 * Creates an employee in the first free slot and returns its id, or 0 when nothing is created.
	 * kind -1 draws kinds until one is available in the level and has no active employee; such a
	 * random kind is skipped when already callable, and the new employee takes its status from
	 * Game.employeeList.
	 */
	public static int createEmployee(int createX, int createY, int kind) {
		int currentLevel = Game.level;
		int currentArea = Game.area;
		if (Game.gameModeFree) {
			// Free mode draws from the highest unlocked level.
			currentLevel = Game.freeGameMaxLevel;
		}
		
		boolean skipCreation;
		
		if (kind == -1) {
			// pick a kind available in the level that is not present yet
			boolean found = false;
			while (!found) {
				kind = Util.random(DesignGameData.employeeKinds.length);
				
				for (int i = 0; i < DesignGameData.employeeAvailableInLevel[currentArea][currentLevel].length; i++) {
					if (kind == DesignGameData.employeeAvailableInLevel[currentArea][currentLevel][i]) {
						found = true;
						
						// search for already existing
						for (int k = 0; k < 10; k++) {
							if (employees[k][AIControl.EMPLOYEE_KIND_REF] == kind && employees[k][AIControl.EMPLOYEE_STATUS] != EMPLOYEE_STATUS_NOTHING) { 
								k = 10;
								found = false;
							}
						}
						
						if (found) {
							i = DesignGameData.employeeAvailableInLevel[currentArea][currentLevel].length;
						}
					}
				}
			}
			
			skipCreation = Game.employeeList[kind] == AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE;
		} else {
			skipCreation = false;
		}
		
		int i; 
		if (!skipCreation) {
			// The scan has no upper bound, so a free slot must exist.
			for (i = 0; employees[i][AIControl.EMPLOYEE_STATUS] != STATUS_NOTHING; i++) {
			} 
			int optNum;
			
			if (createX >= 0 && createY >= 0) {
				optNum = MovingObjects.createPeople(createX, createY, i + (AIControl.EMPLOYEE_BASE_REF + 200), 0);
				MovingObjects.people[optNum][14] = 0;
				MovingObjects.people[optNum][7] = 0;
				MovingObjects.people[optNum][20] = -1;
			} else {
				int outdoorPoint = Util.random(DesignGameData.outdoorConnections[currentArea].length);
				byte fromX = DesignGameData.outdoorConnections[currentArea][outdoorPoint][0];
				byte fromY = DesignGameData.outdoorConnections[currentArea][outdoorPoint][1];
				createX = DesignGameData.outdoorConnections[currentArea][outdoorPoint][DesignGameData.outdoorConnections[currentArea][outdoorPoint].length - 2];
				createY = DesignGameData.outdoorConnections[currentArea][outdoorPoint][DesignGameData.outdoorConnections[currentArea][outdoorPoint].length - 1];
				optNum = MovingObjects.createPeople(fromX, fromY, i + (AIControl.EMPLOYEE_BASE_REF + 200), 0);
				
				MovingObjects.people[optNum][14] = 101;
				MovingObjects.people[optNum][7] = 10000;
				MovingObjects.people[optNum][20] = (short) outdoorPoint;
			}
			
			MovingObjects.prepareMovement(optNum, createX, createY, false, true);
			
			employees[i][AIControl.EMPLOYEE_BASE_REF] = (short) optNum; // forward link
			employees[i][AIControl.EMPLOYEE_STATUS] = (short) Game.employeeList[kind];
			employees[i][AIControl.EMPLOYEE_CURRENT_JOB] = (short) -1;
			employees[i][AIControl.EMPLOYEE_CURRENT_JOB_OBJECT] = (short) -1;
			// Design columns: 0 roulette, 1 blackjack, 2 cheat and 3 research skill, 4 wage, 5
			// hire cost, 6 look, 8 fireable.
			employees[i][AIControl.EMPLOYEE_BLACKJACK_SKILL] = (short) DesignGameData.employeeKinds[kind][1];
			employees[i][AIControl.EMPLOYEE_ROULETTE_SKILL] = (short) DesignGameData.employeeKinds[kind][0];
			employees[i][AIControl.EMPLOYEE_RESEARCH_SKILL] = (short) DesignGameData.employeeKinds[kind][3];
			employees[i][AIControl.EMPLOYEE_CHEAT_SKILL] = (short) DesignGameData.employeeKinds[kind][2];
			employees[i][AIControl.EMPLOYEE_WAGE] = (short) DesignGameData.employeeKinds[kind][4];
			employees[i][AIControl.EMPLOYEE_CASH_TO_HIRE] = (short) DesignGameData.employeeKinds[kind][5];
			
			employees[i][AIControl.EMPLOYEE_FIREABLE] = (short) DesignGameData.employeeKinds[kind][8];
			
			employees[i][AIControl.EMPLOYEE_ATTRIBUTE] = (short) -1;
			employees[i][AIControl.EMPLOYEE_KIND_REF] = (short) kind;
			
			MovingObjects.people[optNum][22] = (short) MovingObjects.adjustOptic(DesignGameData.employeeKinds[kind][6]);
			
			DrawOrder.insertDrawOrder(i + 200);
			ammountOfEmployees++;
		} else {
			i = 0;
		}
			
		return i;
	}
	
	/**
	 * Sends employee employeeId to Game.interactionObject. Tables, or any object when destType
	 * names a research item, get a walk to the object's standing offset (columns 21 and 22), state
	 * 10 and a dealer-side mark of 1; a research lab without destType opens the research list
	 * instead.
	 */
	public static void sendEmployee(int employeeId, int destType) {
		int StaticObjectNumber = Game.interactionObject;
		int StaticObjectKind = Game.interactionObjectKind;
		
		int typeOfObject = DesignGameData.objectTypeList[StaticObjectKind][17];
				
		int EmployeeNumber = employees[employeeId][AIControl.EMPLOYEE_BASE_REF];
			
		if (typeOfObject == 10 || typeOfObject == 9 || destType >= 0) {
			releaseNeededEmployeeObject(EmployeeNumber);
			
			int addCordX = DesignGameData.objectTypeList[StaticObjects.objectList[0][StaticObjectNumber]][21];
			int addCordY = DesignGameData.objectTypeList[StaticObjects.objectList[0][StaticObjectNumber]][22];
			
			// rotated objects swap the offsets
			if ((StaticObjects.objectList[5][StaticObjectNumber] & 1) == 1) {
				// An offset of (1, 0) becomes (0, 1) when bit 0 of row 5 is set.
				int temp = addCordY;
				addCordY = addCordX;
				addCordX = temp;
			}
			
			// send to new position
			MovingObjects.prepareMovement(EmployeeNumber, StaticObjects.objectList[1][StaticObjectNumber] + addCordX, StaticObjects.objectList[2][StaticObjectNumber] + addCordY, false, false);
			
			MovingObjects.people[EmployeeNumber][14] = 10;
			// Timer 1000 for the walk; the state-10 branch of getNewAI takes over on arrival.
			MovingObjects.people[EmployeeNumber][7] = 1000;
			MovingObjects.people[EmployeeNumber][25] = (short) StaticObjectNumber;
					
			// Dealer side set to 1 while he walks; getNewAI raises it to 2 on arrival and
			// releaseNeededEmployeeObject clears it.
			StaticObjects.objectList[4][StaticObjectNumber] = 1;
			 	
			if (destType >= 0) {
				// The research item that updateEmployeeNeeds later advances.
				employees[employeeId][AIControl.EMPLOYEE_ATTRIBUTE] = (short) destType;
			}
		}
			
		// research lab
		if (typeOfObject == 12) {
			Game.researchListMode = true;
			Game.researchListModeKind = 1;
			
			ListControl.initResearchList(Game.researchListModeKind);
			
			ListDrawFunctions.prepareResearchList(Gfx.canvasHeight - Config.SCALE * 12 / 2 - Gfx.getImageHeight(310));
		}
	}
	
	/**
	 * Counts employee kinds, not slots, whose Game.employeeList entry has the given status.
	 */
	public static int getNumberOfEmployees(int status) {
		int count = 0;
		
		for (int i = 0; i < Game.employeeList.length; i++) {
			if (Game.employeeList[i] == status) {
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * Sets the employee spawn timer from the level row: column 0 below the reputation in column 2,
	 * column 1 above column 3, linear in between, then doubled; a non-positive column 0 disables
	 * spawning with -1. Values 60, 20, 100, 500 at reputation 300 give 20 + 200 * 40 / 400 = 40,
	 * doubled to 80.
	 */
	public static void setEmployeeSpawnTime(int area, int level) {
		if (DesignGameData.employeeSpawnFrequencyInLevel[area][level][0] > 0) {
			
			if (Game.reputation < DesignGameData.employeeSpawnFrequencyInLevel[area][level][2]) {
				Game.employeeSpawnTimer = DesignGameData.employeeSpawnFrequencyInLevel[area][level][0];
			} else if (Game.reputation > DesignGameData.employeeSpawnFrequencyInLevel[area][level][3]) {
				Game.employeeSpawnTimer = DesignGameData.employeeSpawnFrequencyInLevel[area][level][1];
			} else {
				// interpolate between the two spawn times by reputation
				int shrinkFromSeconds = DesignGameData.employeeSpawnFrequencyInLevel[area][level][0] - DesignGameData.employeeSpawnFrequencyInLevel[area][level][1];
				int shrinkFromReputation = DesignGameData.employeeSpawnFrequencyInLevel[area][level][3] - DesignGameData.employeeSpawnFrequencyInLevel[area][level][2];
				
				Game.employeeSpawnTimer = DesignGameData.employeeSpawnFrequencyInLevel[area][level][1];
				Game.employeeSpawnTimer += ((DesignGameData.employeeSpawnFrequencyInLevel[area][level][3] - Game.reputation) * shrinkFromSeconds) / shrinkFromReputation;
			}
			
			Game.employeeSpawnTimer *= 2;
			
		} else {
			Game.employeeSpawnTimer = -1;
		}
	}
	
	
	/**
	 * The player steals from the customer at people index optNum; CUSTOMER_STEALS is the percent
	 * chance of being caught, 0 at first and 25, 50, then at most 75 after each success.
	 */
	public static void stealFromCustomer(int optNum) {
		int customerId = MovingObjects.people[optNum][0];
		customerId -= 100;
		
		int catchInPercent = Util.random(100);
		// Between money/20 and twice that less one, at least 1: money 400 gives 20 to 39.
		int stealAmmount = Util.random(AIControl.customers[customerId][AIControl.CUSTOMER_MONEY] / 20) + Math.max(AIControl.customers[customerId][AIControl.CUSTOMER_MONEY] / 20, 1);

		if (catchInPercent >= AIControl.customers[customerId][AIControl.CUSTOMER_STEALS]) {
			Game.playerEmoticon = 16;
			Game.playerEmoticonTimer = 20;
			
			// each theft raises the chance of being caught
			AIControl.customers[customerId][AIControl.CUSTOMER_STEALS] = (short) Math.min(AIControl.customers[customerId][AIControl.CUSTOMER_STEALS] + 25, 75);
		
			GameData.setOutstandingMoney(stealAmmount);
			Game.statsCashMadeByStealing[Game.currentDay % 7] += stealAmmount;
			
			Game.moneyStolen += stealAmmount;
			
			Sound.queueSound(16);
		} else {
			Game.playerEmoticon = 216;
			Game.playerEmoticonTimer = 40;
			
			setNewCustomerEmoticon(customerId, 205);
			
			releaseNeededCustomerObject(optNum);
			 
			// terminate the session itself
			MovingObjects.people[optNum][14] = 0;
			MovingObjects.people[optNum][7] = 0;
			
			// Zero happiness makes the customer leave at his next decision, below the 555 limit.
			AIControl.customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS] = 0;
			AIControl.customers[customerId][AIControl.CUSTOMER_GAMBLE_PRESSURE] = 0;
		
			if (GameData.canActivateTrigger() && !GameData.isTutorialTriggerSet(67108864)) {
				GameData.initGlobalInfoBox(112);
				GameData.setTutorialTrigger(67108864);
			}
			Sound.queueSound(19);
		}
		
		// The player's action becomes 16 whether he was caught or not.
		Game.playerAction = 16;
		
		if (!GameData.isTutorialTriggerSet(512)) {
			GameData.setTutorialTrigger(512);
		}
	}
	
	/**
	 * Adjusts reputation component 2 by the leaving customer's happiness: above 6666, up by
	 * (happiness - 6666) times the free headroom in percent times 10 / 333400, at least 2 (or 1
	 * next to the cap) while below the maximum; below 3333, down by the mirror formula on current
	 * points, at least 1 while above 0. Happiness 10000 at 0 of 100 points gives 3334 * 100 * 10 /
	 * 333400 = 10.
	 */
	public static void recieveReputationWhenLeaving(int customerId) {
		short happyness = customers[customerId][AIControl.CUSTOMER_CURRENT_HAPPYNESS];
		
		int count = 0;
		
		int currentPoints = Game.reputationComponent[2];
		int maxPoints = Game.reputationComponentMax[2];
		
		if (happyness > 6666) {
			count = happyness - 6666;
			
			count *= ((maxPoints - currentPoints) * 100 / maxPoints);
			count *= 10;
			count /= 333400;
			
			if (count < 2 && currentPoints < maxPoints) {
				if (currentPoints + 2 > maxPoints) {
					count = 1;
				} else {
					count = 2;
				}			
			}
			GameData.modifyReputation(count, 2);
		}
		if (happyness < 3333) {
			count = 3333 - happyness;
			
			count *= (currentPoints * 100 / maxPoints);
			count *= 10;
			count /= 333300;
			
			if (count == 0 && currentPoints > 0) {
				count = 1;
			}

			count *= -1;
			GameData.modifyReputation(count, 2);
		}
		
		// Happiness between 3333 and 6666 or no change shows no emoticon; otherwise +10 shows as
		// 1510.
		if (count != 0) {
			setNewCustomerEmoticon(customerId, count + 1500);
		}
	}
	
	/**
	 * Changes reputation component 1 by status times the free headroom percent (positive) or the
	 * current percent (negative), times 10 / 10000, at least one point while not at the limit, and
	 * returns the change. Status 100 at 0 of 200 gives 100 * 100 * 10 / 10000 = 10; status -101 at
	 * full gives -101000 / 10000 = -10.
	 */
	public static int recieveReputationForServices(int status) {
		int count = 0;
		
		int currentPoints = Game.reputationComponent[1];
		int maxPoints = Game.reputationComponentMax[1];
		
		if (status > 0) {
			count = ((maxPoints - currentPoints) * 100 / maxPoints);
			
			count *= status;
			count *= 10;
			count /= 10000;
			
			if (count == 0 && currentPoints < maxPoints) {
				count = 1;
			}
			GameData.modifyReputation(count, 1);
		}
		if (status < 0) {
			count = (currentPoints * 100 / maxPoints);
			
			count *= status;
			count *= 10;
			count /= 10000;
			
			if (count == 0 && currentPoints > 0) {
				count = -1;
			}
			GameData.modifyReputation(count, 1);
		}
		
		return count;
	}

	/**
	 * Collects the row's price (column 0, if positive) with its weight (column 2) into parallel
	 * lists, draws below the last weight and returns the first listed price whose weight exceeds
	 * the draw, index 0 by default.
	 */
	public static int customerBuying(int customerId, int customerAction) {
		
		short[] list = DesignGameData.warezPriceList[customerAction];
		
		int[] valueList = new int[10];
		int[] randomList = new int[10];
		int k = 0;
		
		// price at 0, chance at 2
		if (list[0] > 0) {
			valueList[k] = list[0];
			randomList[k] = list[2];
			k++;
		}
		
		int pick = Util.random(randomList[k - 1]);
		int finishPick = 0;
		
		for (int i = 0; i < k; i++) {
			if (pick < randomList[i]) {
				finishPick = i;
				i = k;
			}
		}
		
		return valueList[finishPick];
	}
}
