/*
 * Runs a blackjack minigame in which the player acts as dealer: customers are dealt from a
 * shuffled dealing order, and the player then builds the dealer's hand by picking one of three
 * face-up cards. run() moves through a chain of timed animation states held in Minigames
 * (animationKind, animationCounter, animationCustomer). Each time the counter runs out, the
 * finished step updates hands, scores and coins and starts the next step. A round goes shuffle,
 * bets, a first card each, one dealer card, customer hits, refilling the three slots, player plays
 * until the dealer reaches 17, per-customer settlement, then card removal, which starts a new
 * round. draw() renders the same state and places moving cards and coins by interpolating with
 * animationCounter over a 0 to 2000 range. init() must run first, since it allocates every array
 * the other methods index.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Util;
import com.hg.j2me.J2MEActivity;
import com.hg.j2me.lcdui.Graphics;

public class MinigameBlackjack
{
	/**
	 * Per-customer outcome stored in customerIsInGame; only ACTIVE customers are given hits,
	 * counted by nextCustomer, or settled by setResultStateForCustomer.
	 */
	public static final int CUSTOMER_STATE_ACTIVE = 0;
	public static final int CUSTOMER_STATE_BLACKJACK = 1;
	public static final int CUSTOMER_STATE_BUST = 2;
	public static final int CUSTOMER_STATE_WON = 3;
	public static final int CUSTOMER_STATE_LOST = 4;
	public static final int CUSTOMER_STATE_DRAWN = 5;
	
	/**
	 * Values of Minigames.animationKind that run() and draw() switch on; each value also indexes
	 * animationTimeScale.
	 */
	public static final int ANIMATION_KIND_SHUFFLE_CARDS = 1;
	public static final int ANIMATION_KIND_SET_MONEY = 2;
	public static final int ANIMATION_KIND_GIVE_CARDS_CUSTOMERS = 3;
	public static final int ANIMATION_KIND_GIVE_CARDS_CUSTOMERS_WAIT = 4; 
	public static final int ANIMATION_KIND_GIVE_CARDS_BANK = 5;
	public static final int ANIMATION_KIND_PLAY_CARD = 6;
	public static final int ANIMATION_KIND_REDRAW_CARDS = 7;
	public static final int ANIMATION_KIND_CASH_COLLECT = 8;
	public static final int ANIMATION_KIND_CASH_OUTPUT = 9;
	public static final int ANIMATION_KIND_REMOVE_CARDS = 12;
	public static final int ANIMATION_KIND_CUSTOMER_BUST = 12;
	public static final int ANIMATION_KIND_CASH_KEEP = 10;

	/**
	 * Amount subtracted from Minigames.animationCounter on each run() tick, indexed by animation
	 * kind. draw() treats 2000 as a whole animation, so PLAY_CARD, which doAction starts at 2000,
	 * ends after 2000 / 200 = 10 ticks.
	 */
	public static int[] animationTimeScale = {0, 33, 120, 100, 100, 200, 200, 200, 90, 80, 90, 100, 100};
	
	/**
	 * The player's three hand cards: index 0 left, 1 middle, 2 right, each CARD_SLOT_EMPTY while
	 * it waits to be refilled.
	 */
	public static int[] cardSlot;
	public static final int CARD_SLOT_EMPTY = -1;
	
	/**
	 * Coins per customer stake; setMoney discards any amount left after three coins.
	 */
	public static final int MAX_COINS = 3;
	
	/**
	 * Sum of the customer's coins this round, moved into or out of Minigames.gotoCash at
	 * settlement.
	 */
	public static int[] customerBet;
	public static int[][] customerCoins;
	/**
	 * Cards dealt to each customer in order, -1 where unused; customerCardsCounter gives how many
	 * are filled.
	 */
	public static int[][] customerCards;
	public static int[] customerCardsCounter;
	/**
	 * Aces in each hand still counted as 11; after a card is added, one of them can be turned into
	 * a 1 by taking 10 off the score.
	 */
	public static int[] customerAces;
	/**
	 * Holds a CUSTOMER_STATE_* value per customer, not a yes/no flag.
	 */
	public static int[] customerIsInGame;
	
	/**
	 * Vertical positions set by prepareLayout: the top of the customer card row and the top of the
	 * dealer card row.
	 */
	public static int customerCardY;
	public static int centerCardTopY;
	
	/**
	 * Zero or negative shift applied to customer boxes and dealer-area coin targets when the
	 * canvas is too short.
	 */
	public static int boxOffsetY;

	public static int cardHeight;
	public static int cardWidth;
	/**
	 * Height of the tiled box behind the dealer's cards, shrunk by prepareLayout on short
	 * canvases.
	 */
	public static int centerCardHeight;
	
	public static int customersInGame;
	
	/**
	 * Dealer hand: dealercards holds card codes (-1 unused), dealerscore the running total,
	 * dealerAces the aces still worth 11.
	 */
	public static int dealercardsCounter;
    public static int dealerscore;
	public static int dealerAces;
	
	public static int[] dealercards;
	
	/**
	 * The one card in flight: its code, start position and destination; draw() moves it from start
	 * to destination as animationCounter falls from 2000 to 0.
	 */
	public static int currentCard;
	public static int currentCardX;
	public static int currentCardY;
	public static int currentCardDestX;
	public static int currentCardDestY;
	
	/**
	 * Card the player just played and the slot it came from; PLAY_CARD adds the card to the dealer
	 * hand and may refill that slot.
	 */
	public static int selectedDealerCard;
	public static int selectedDealerSlot;
	
	/**
	 * Slot that the card in flight fills when REDRAW_CARDS ends; set to -1 once all three slots
	 * are full.
	 */
	public static int redrawSlot;
	
	/**
	 * Dealing order for the round, read by drawNextCard at carddeckdealerCounter; initNewRound
	 * fills only the first 84 entries.
	 */
	public static int[] carddeckdealer;
	/**
	 * Four ordered 52-card decks that initNewRound picks the dealing order from.
	 */
	public static int[] carddecks;
	public static int carddeckdealerCounter;
	
	/**
	 * Lets run() queue the shuffle sound only once per round.
	 */
	public static boolean startSoundPlayed;
	
	/**
	 * Divisor for every Config.SCALE offset; pixel constants are written for a scale of 2, so 36 *
	 * Config.SCALE / standard_scale is 36 at SCALE 2 and 72 at SCALE 4.
	 */
	private static final int standard_scale = 2;
	
	/**
	 * Allocates all per-round arrays for the current Minigames.minigameCustomersAmmount and starts
	 * the first round; the arrays are sized once, so a change of customer count needs another
	 * init().
	 */
	public static void init()
	{
		MinigamesDrawFunctions.prepareMinigameLayout(standard_scale);

		Minigames.cheatModifier = 100;
		
		cardSlot = new int[3];
		customerBet = new int[Minigames.minigameCustomersAmmount];
		customerCoins = new int[Minigames.minigameCustomersAmmount][MAX_COINS];
		// 21 entries per hand, the same bound used for dealercards.
		customerCards = new int[Minigames.minigameCustomersAmmount][21];
		customerCardsCounter = new int[Minigames.minigameCustomersAmmount];
		customerIsInGame = new int[Minigames.minigameCustomersAmmount];
		customerAces = new int[Minigames.minigameCustomersAmmount];
		// 208 = four decks of 52 cards.
		carddeckdealer = new int[208];
		carddeckdealerCounter = 0;
		carddecks = new int[208];
		dealercards = new int[21];
		selectedDealerCard = 0;
		currentCard = 0;
		redrawSlot = 0;
		
		// Must come after the allocations above, since it writes into every one of these arrays.
		initNewRound();
	}
	
	/**
	 * Places the three card rows, customers at the top, dealer in the middle and the player's
	 * slots at the bottom, from the card image size and canvas height, squeezing gaps and boxes
	 * when the canvas is too short.
	 */
	public static void prepareLayout()
	{
		cardHeight = Gfx.getImageHeight(48);
		cardWidth = Gfx.getImageWidth(48);
		
		centerCardHeight = cardHeight + (Config.SCALE * 16 / standard_scale);
				
		boxOffsetY = 0;
		
		int padding = Config.SCALE * 2 / standard_scale;
		// Three card heights plus fourteen paddings; say cardHeight 40 and SCALE 2 (padding 2)
		// give 120 + 28 = 148.
		int neededHeight = padding + cardHeight + padding * 6 + cardHeight + padding * 6 + cardHeight + padding;
		
		int stuffHeight = Gfx.getImageHeight(28);
		int freeHeight = Gfx.canvasHeight - stuffHeight - neededHeight;
		
		MinigamesDrawFunctions.selectionTop = Gfx.canvasHeight - cardHeight - padding;
		
		// Each squeeze is clamped. With SCALE 2, cardHeight 40 and freeHeight -30: boxOffsetY =
		// max(-12, -15) = -12, dist = max(-30, -22) = -22 so the slot row moves 22 down, the
		// centre box loses max(-30, -16) = 16, and freeHeight becomes -8.
		if(freeHeight < 0) 
		{
			boxOffsetY = Math.max(-12 * Config.SCALE / standard_scale, freeHeight / 2);
			int dist = Math.max(freeHeight, -cardHeight / 2 - padding);
			MinigamesDrawFunctions.selectionTop -= dist;
			centerCardHeight += Math.max(freeHeight, -8 * Config.SCALE / standard_scale);
			freeHeight -= dist;
		}
		
		customerCardY = stuffHeight + padding;
		// The dealer row sits half of the remaining free height below the customer row; a negative
		// freeHeight pulls it up.
		centerCardTopY = customerCardY + cardHeight + padding * 6 + freeHeight * 6 / 12;
		
		for(int i = 0; i < Minigames.minigameCustomersAmmount; i++)
		{
			MinigamesDrawFunctions.customerBoxY[i] = customerCardY + 20 * Config.SCALE / standard_scale + boxOffsetY;
			
			// With PSX controls the box row is aligned with the card row, dropping the 20-pixel
			// drop and boxOffsetY.
			if(J2MEActivity.getInstance().hasPSXControls()) MinigamesDrawFunctions.customerBoxY[i] = customerCardY;
		}
	}
	
	/**
	 * Clears the dealer hand, every customer hand, score, bet and coin, rebuilds the dealing order
	 * and starts the shuffle animation with customer 0.
	 */
	public static void initNewRound()
	{
		dealercardsCounter = 0;
	    dealerscore = 0;
		dealerAces = 0;
		carddeckdealerCounter = 0;
    	
		// Slots stay empty, and so undrawn, until the first REDRAW_CARDS step after dealing.
		for(int i = 0; i < 3; i++) cardSlot[i] = CARD_SLOT_EMPTY;
		
		for(int i = 0; i < 21; i++) dealercards[i] = -1;
		 
        customersInGame = Minigames.minigameCustomersAmmount;
        
        for(int i = 0; i < Minigames.minigameCustomersAmmount; i++)
        {
        	Minigames.customerScore[i] = 0;
        	customerIsInGame[i] = CUSTOMER_STATE_ACTIVE;
        	customerBet[i] = 0;
        	customerCardsCounter[i] = 0;
        	customerAces[i] = 0;
        	
        	for(int j = 0; j < MAX_COINS; j++) customerCoins[i][j] = 0;
        	
        	for(int j = 0; j < 21; j++) customerCards[i][j] = -1;
        }
        
    	int cntr = 0;
    	
    	// Erzeuge vier Kartensaetze
    	for(int i = 0; i < 4; i++)
    	{
    	    for(int j = 0; j < 52; j++)
    	    {
    		    // Card code: low nibble is the rank 0 to 12, high nibble the suit 0 to 3, so j =
    		    // 25 gives 12 + 16 = 0x1C, an ace (see getCardValue) of suit 1.
    		    carddecks[cntr] = j % 13 + (j / 13) * 16;
    		    cntr++;
    	    }
    	}
    	
    	// Ziehe zufaellige Karten fuer das Dealer Deck
    	for(int i = 0; i < 84; i++)
    	{
    	    // Each of the 84 dealing positions gets the card at a random index of the 208; the
    	    // loop below steps forward past any -1 entry and wraps from 208 to 0.
    	    int randomnumber = Util.random(208);
    	    
    		while(carddecks[randomnumber] == -1)
    		{
    			randomnumber++;
    			if(randomnumber >= 208) randomnumber = 0;
    		}
    		
    		carddeckdealer[i] = carddecks[randomnumber];
    	}
    	
    	startSoundPlayed = false;
		
		// run() goes on from here: after the shuffle it places bets for customer 0 upwards.
		Minigames.setNewAnimationState(ANIMATION_KIND_SHUFFLE_CARDS, 0);
	}
	
	/**
	 * Plays the card in any of the three slots; regularAction is the same with the middle slot
	 * fixed.
	 */
	public static void cheatAction(int slot)
	{
		selectedDealerSlot = slot;
		selectedDealerCard = cardSlot[selectedDealerSlot];
		// Emptying the slot here is what lets the REDRAW_CARDS step find and refill it.
		cardSlot[selectedDealerSlot] = CARD_SLOT_EMPTY;
		
		doAction();
	}
	
	public static void regularAction()
	{
		selectedDealerSlot = 1;
		selectedDealerCard = cardSlot[selectedDealerSlot];
		cardSlot[1] = CARD_SLOT_EMPTY;
		
		doAction();
	}
	
	/**
	 * Starts the PLAY_CARD flight of the chosen card from its slot to the next dealer position and
	 * takes input away from the player; selectedDealerCard and selectedDealerSlot must be set
	 * first.
	 */
	public static void doAction()
	{
		Minigames.animationRunning = true;
		Minigames.animationKind = ANIMATION_KIND_PLAY_CARD;
		Minigames.animationCounter = 2000;
		
		Minigames.selectionRunning = false;
		
		currentCard = selectedDealerCard;
		currentCardX = MinigamesDrawFunctions.selectionLeft / 2 + MinigamesDrawFunctions.selectionRight / 2;
		currentCardY = MinigamesDrawFunctions.selectionTop + cardHeight / 2;
		// Slot offset: at SCALE 2 slot 0 starts 36 left of the pile centre, slot 1 on it, slot 2
		// 36 right, matching drawPlayerCards.
		currentCardX += (selectedDealerSlot - 1) * (36 * Config.SCALE / standard_scale);
		
		// With n dealer cards down and SCALE 2 this is centre - 6n, which is where drawCenterCards
		// puts the last card once dealercardsCounter becomes n + 1.
		currentCardDestX = Gfx.canvasWidth / 2 - dealercardsCounter * 6 * Config.SCALE / standard_scale;
		currentCardDestY = centerCardTopY + cardHeight / 2;
	}
	
	/**
	 * Puts the next card of the dealing order in flight from the pile; the destination defaults to
	 * the pile itself, so callers overwrite currentCardDestX/Y afterwards.
	 */
	public static void drawNextCard()
	{
		currentCard = carddeckdealer[carddeckdealerCounter];
		currentCardX = MinigamesDrawFunctions.selectionLeft / 2 + MinigamesDrawFunctions.selectionRight / 2;
		currentCardY = MinigamesDrawFunctions.selectionTop + cardHeight / 2;
		
		currentCardDestX = currentCardX;
		currentCardDestY = currentCardY;
		
		// Only initNewRound sets this back to 0, so every card dealt or redrawn in a round uses up
		// one position.
		carddeckdealerCounter++;
	}
	
	/**
	 * Gives the customer a stake of up to three coins, sized from the matching AIControl
	 * customer's maximum money, and adds their value to customerBet.
	 */
	public static void setMoney(int customer)
	{
		int npcIndex = Minigames.minigameCustomers[customer];
		short[] npcData = MovingObjects.people[npcIndex];
		int customerIndex = npcData[0] - 100;
		
		// For example a maximum money of 400 gives cash = 400 / 20 + 10 = 30.
		int cash = AIControl.customers[customerIndex][AIControl.CUSTOMER_MAX_MONEY] / 20 + 10;
		int cashout = 0;
		
		// Two thirds of a random amount plus a fixed third of cash, plus Minigames.cheatCash.
		cashout += Util.random(cash) * 2 / 3 + cash / 3 + Minigames.cheatCash;
		
		// Greedy coins: 37 becomes 20, then 10 from 17, then 5 from 7; the bet is 35 and the last
		// 2 is dropped because only three coins fit.
		for(int i = 0; i < MAX_COINS; i++)
		{
			if(cashout > 0)
			{
				int value = 5;
				
				if(cashout >= 20)
				{
					value = 20;
				}
				else if(cashout >= 10)
				{
					value = 10;
				}
				else if(cashout < 5)
				{
					if(cashout >= 2)
					{
						value = 2;
					}
					else
					{
						value = 1;
					}
				}
				
				customerCoins[customer][i] = value;
				customerBet[customer] += value;
				cashout -= value;
			}
		}
	}
	
	/**
	 * Returns the first customer index at or after start whose state is ACTIVE, or -1 when none is
	 * left.
	 */
	public static int getNextActiveCustomer(int start)
	{
	    int customer = -1;
	    
		for(int i = start; i < Minigames.minigameCustomersAmmount; i++)
		{
			if(customerIsInGame[i] == CUSTOMER_STATE_ACTIVE) 
			{
				customer = i;
				// Pushing i to the bound ends the loop at the first match.
				i = Minigames.minigameCustomersAmmount;
			}
		}
		
		return customer;
	}
	    
	/**
	 * Settles the next still-active customer from Minigames.animationCustomer against the dealer's
	 * final score and starts the matching coin animation; each coin animation steps
	 * animationCustomer on and calls back here, until no active customer is left and the cards are
	 * removed.
	 */
	public static void setResultStateForCustomer()
	{
		int newCust = getNextActiveCustomer(Minigames.animationCustomer);

		if(newCust != -1)
		{
			Minigames.animationCustomer = newCust;
			// Active customers never hold more than 21. Dealer 19, customer 17: not 17 >= 19, so a
			// regular loss. Dealer 19 on three cards, customer 19: drawn. Dealer 23: skips here
			// and the customer wins.
			if(Minigames.customerScore[Minigames.animationCustomer] <= dealerscore && dealerscore <= 21) // Dealer not bust and at least equal
			{
				if(Minigames.customerScore[Minigames.animationCustomer] >= dealerscore && Minigames.customerScore[Minigames.animationCustomer] <= 21)
				{
					// Equal 21s lose to a dealer 21 made with exactly two cards.
					if(Minigames.customerScore[Minigames.animationCustomer] == 21 && dealerscore == 21 && dealercardsCounter == 2) // Dealer Blackjack
					{
						customerIsInGame[Minigames.animationCustomer] = CUSTOMER_STATE_LOST;
						Minigames.setNewAnimationState(ANIMATION_KIND_CASH_COLLECT, Minigames.animationCustomer);
					}
					else 
					{
						customerIsInGame[Minigames.animationCustomer] = CUSTOMER_STATE_DRAWN;
						Minigames.setNewAnimationState(ANIMATION_KIND_CASH_KEEP, Minigames.animationCustomer);
					}
				}
				else // Regular loss
				{
					customerIsInGame[Minigames.animationCustomer] = CUSTOMER_STATE_LOST;
					Minigames.setNewAnimationState(ANIMATION_KIND_CASH_COLLECT, Minigames.animationCustomer);
				}
			}
			else // Regular win
			{
				customerIsInGame[Minigames.animationCustomer] = CUSTOMER_STATE_WON;
				Minigames.setNewAnimationState(ANIMATION_KIND_CASH_OUTPUT, Minigames.animationCustomer);
			}
		}
		else // No active customer left
		{
			Minigames.setNewAnimationState(ANIMATION_KIND_REMOVE_CARDS, 0);
		}
	}
	    
	/**
	 * Decides whether the customer takes another card; either by a bust check or by a table on the
	 * customer's score and the dealer's single card, then a random cap on hands that already hold
	 * three or more cards.
	 */
	public static boolean customerCardDecission(int customer)
	{
		int r = Util.random(100);
		
		boolean card = true;
		
		if(r > Minigames.customersInstinct[customer])
		{
			// currentCard here is the card just given to this customer, so the test asks whether
			// one more card of that value would pass 21.
			if(Minigames.customerScore[customer] + getCardValue(currentCard) > 21)
			{
				card = false;
			}
		}
		else
		{
			boolean rule1c14 = false;
			
			// Table: on 16 hit against a dealer 9 to 11, on 15 against 8 to 11, on 12 to 14
			// against 7 to 11; e.g. 15 against 8 hits, 16 against 8 stands.
			if(Minigames.customerScore[customer] == 16) // "Hauptfall"
			{
				if(dealerscore == 11 || dealerscore == 10 || dealerscore == 9)
				{
					rule1c14 = true;
				}
			}
	                
			if(Minigames.customerScore[customer] == 15) // Einzelfall
			{
				if(dealerscore == 11 || dealerscore == 10 || dealerscore == 9 || dealerscore == 8)
				{
					rule1c14 = true;
				}
			}
	                    
	    	if(Minigames.customerScore[customer] == 14) // Einzelfall
	    	{
	    		if(dealerscore == 11 || dealerscore == 10 || dealerscore == 9 || dealerscore == 8 || dealerscore == 7)
	    		{
	    			rule1c14 = true;
	    		}
	    	}
	                    
	    	if(Minigames.customerScore[customer] == 13) // Einzelfall
	    	{
	    		if(dealerscore == 11 || dealerscore == 10 || dealerscore == 9 || dealerscore == 8 || dealerscore == 7)
	    		{
	    			rule1c14 = true;
	    		}
	    	}
	                    
	    	if(Minigames.customerScore[customer] == 12) // Einzelfall
	    	{
	    		if(dealerscore == 11 || dealerscore == 10 || dealerscore == 9 || dealerscore == 8 || dealerscore == 7)
	    		{
	    			rule1c14 = true;
	    		}
	    	}
	    	
	    	// 17 or more stands because no case above sets the flag; 11 or less keeps card true
	    	// and always hits.
	    	if(Minigames.customerScore[customer] > 11)
	    	{
	    		card = rule1c14;
	    	}
		}
		
		int r2 = Util.random(100);
		
		// Applied after either branch, so only the first two cards are safe from this cut; a
		// higher minigameDifficulty lets more hands go on drawing.
		if(r2 > Minigames.minigameDifficulty && customerCardsCounter[customer] > 2) // Organisiert das Anzahl an Spielern, welche Karten ziehen dürfen
		{
            card = false;
		}
		
		return card;
	}
	
	/**
	 * Moves dealing to the next customer, or once the last one is done, refills the player's slots
	 * if anyone is still active, otherwise ends the round.
	 */
	public static void nextCustomer()
	{
		if(Minigames.animationCustomer < Minigames.minigameCustomersAmmount - 1)
		{
			// The lines below read Minigames.animationCustomer as the customer passed here.
			Minigames.setNewAnimationState(ANIMATION_KIND_GIVE_CARDS_CUSTOMERS, Minigames.animationCustomer + 1);
			
			drawNextCard();

			currentCardDestX = MinigamesDrawFunctions.customerBoxX[Minigames.animationCustomer] + 12 * Config.SCALE / standard_scale;
			currentCardDestY = customerCardY + cardHeight / 2;
			// With n cards held and SCALE 2 the card lands at box + 12 - 3n, the spot where draw()
			// puts card n + 1 of that hand.
			currentCardDestX -= customerCardsCounter[Minigames.animationCustomer] * (3 * Config.SCALE / standard_scale);
		}
		else
		{
			// Every customer may have ended on blackjack or bust, in which case the dealer has
			// nothing left to play against.
			boolean rnd = false;
			
			for(int l = 0; l < Minigames.minigameCustomersAmmount; l++)
			{
				if(customerIsInGame[l] == CUSTOMER_STATE_ACTIVE) rnd = true;
			}
			
			if(rnd)
			{
				redrawSlot = 1;
				Minigames.setNewAnimationState(ANIMATION_KIND_REDRAW_CARDS, 0);

				drawNextCard();
			}
			else
			{
				Minigames.setNewAnimationState(ANIMATION_KIND_REMOVE_CARDS, 0);
			}
		}
	}
	
	/**
	 * Advances the current animation by one tick; when its counter reaches 0, the case for the
	 * finished kind applies its effect and picks the next state.
	 */
	public static void run()
	{
		if(Minigames.animationRunning)
		{
			Minigames.animationCounter -= animationTimeScale[Minigames.animationKind];
			
			if(Minigames.animationCounter <= 0)
			{
				Minigames.animationCounter = 0;
				
				switch(Minigames.animationKind)
				{
					case ANIMATION_KIND_SHUFFLE_CARDS:
					{
						// Bets go one customer at a time from customer 0, each during its own
						// SET_MONEY animation.
						Minigames.setNewAnimationState(ANIMATION_KIND_SET_MONEY, 0);
						
						setMoney(Minigames.animationCustomer);
						break;
					}
				
					case ANIMATION_KIND_SET_MONEY:
					{
						if(Minigames.animationCustomer < Minigames.minigameCustomersAmmount - 1)
						{
							Minigames.setNewAnimationState(ANIMATION_KIND_SET_MONEY, Minigames.animationCustomer + 1);
							
							setMoney(Minigames.animationCustomer);
						}
						else
						{
							// After the last bet, the first card goes to customer 0; its flight
							// ends in the GIVE_CARDS_CUSTOMERS case below.
							Minigames.setNewAnimationState(ANIMATION_KIND_GIVE_CARDS_CUSTOMERS, 0);
							
							drawNextCard();
							
							currentCardDestX = MinigamesDrawFunctions.customerBoxX[Minigames.animationCustomer] + 12 * Config.SCALE / standard_scale;
							currentCardDestY = customerCardY + cardHeight / 2;
							currentCardDestX -= customerCardsCounter[Minigames.animationCustomer] * (3 * Config.SCALE / standard_scale);
						}
						
						break;
					}
					
					case ANIMATION_KIND_GIVE_CARDS_CUSTOMERS:
					{
						// First dealing pass: one card to each customer in turn, then one card to
						// the dealer.
						if(customerCardsCounter[Minigames.animationCustomer] == 0) // Erste Karte
						{
							customerCards[Minigames.animationCustomer][customerCardsCounter[Minigames.animationCustomer]] = currentCard;
							customerCardsCounter[Minigames.animationCustomer]++;
							Minigames.customerScore[Minigames.animationCustomer] += getCardValue(currentCard);
							if(getCardValue(currentCard) == 11) customerAces[Minigames.animationCustomer]++;
							
							if(Minigames.animationCustomer < Minigames.minigameCustomersAmmount - 1)
							{
								Minigames.setNewAnimationState(ANIMATION_KIND_GIVE_CARDS_CUSTOMERS, Minigames.animationCustomer + 1);
								
								drawNextCard();
								
								currentCardDestX = MinigamesDrawFunctions.customerBoxX[Minigames.animationCustomer] + 12 * Config.SCALE / standard_scale;
								currentCardDestY = customerCardY + cardHeight / 2;
								currentCardDestX -= customerCardsCounter[Minigames.animationCustomer] * (3 * Config.SCALE / standard_scale);
							}
							else
							{
								Minigames.setNewAnimationState(ANIMATION_KIND_GIVE_CARDS_BANK, 0);
								
								drawNextCard();
								
								currentCardDestX = Gfx.canvasWidth / 2 - dealercardsCounter * 6 * Config.SCALE / standard_scale;
								currentCardDestY = centerCardTopY + cardHeight / 2;
							}
						}
						else
						{
							customerCards[Minigames.animationCustomer][customerCardsCounter[Minigames.animationCustomer]] = currentCard;
							customerCardsCounter[Minigames.animationCustomer]++;
							Minigames.customerScore[Minigames.animationCustomer] += getCardValue(currentCard);
							// Only one ace is reduced per card, which is enough since each new
							// card adds at most 11: A + A = 22 becomes 12 with one ace left as 11.
							if(getCardValue(currentCard) == 11) customerAces[Minigames.animationCustomer]++;
							
							if(Minigames.customerScore[Minigames.animationCustomer] > 21)
							{
								if(customerAces[Minigames.animationCustomer] > 0)
								{
									customerAces[Minigames.animationCustomer]--;
									Minigames.customerScore[Minigames.animationCustomer] -= 10;
								}
							}
							
							// A two-card 21 is paid at once; the score is replaced by
							// BLACKJACK_VALUE and the state leaves ACTIVE, so the customer skips
							// final settlement.
							if(customerCardsCounter[Minigames.animationCustomer] == 2 && Minigames.customerScore[Minigames.animationCustomer] == 21)
							{
								customerIsInGame[Minigames.animationCustomer] = CUSTOMER_STATE_BLACKJACK;
								Minigames.customerScore[Minigames.animationCustomer] = MinigamesDrawFunctions.BLACKJACK_VALUE;
								Minigames.setNewAnimationState(ANIMATION_KIND_CASH_OUTPUT, Minigames.animationCustomer);
								
								if(!GameData.isTutorialTriggerSet(4194304))
								{
									Minigames.pushInfoEvent(Minigames.INFO_EVENT_TUTORIAL_BLACKJACK_CUSTOMER_BJ);
									GameData.setTutorialTrigger(4194304);
								}
							}
							else if(Minigames.customerScore[Minigames.animationCustomer] > 21)
							{
								customerIsInGame[Minigames.animationCustomer] = CUSTOMER_STATE_BUST;
								
								Sound.queueSound(7);
								
								Minigames.setNewAnimationState(ANIMATION_KIND_CASH_COLLECT, Minigames.animationCustomer);
								
								if(!GameData.isTutorialTriggerSet(8388608))
								{
									Minigames.pushInfoEvent(Minigames.INFO_EVENT_TUTORIAL_BLACKJACK_CUSTOMER_BUST);
									GameData.setTutorialTrigger(8388608);
								}
							}
							else
							{
								if(!customerCardDecission(Minigames.animationCustomer))
								{
									nextCustomer();
								}
								else
								{
									// Another card for the same customer, landing one step further
									// left in the hand.
									Minigames.setNewAnimationState(ANIMATION_KIND_GIVE_CARDS_CUSTOMERS, Minigames.animationCustomer);
									
									drawNextCard();
									
									currentCardDestX = MinigamesDrawFunctions.customerBoxX[Minigames.animationCustomer] + 12 * Config.SCALE / standard_scale;
									currentCardDestY = customerCardY + cardHeight / 2;
									currentCardDestX -= customerCardsCounter[Minigames.animationCustomer] * (3 * Config.SCALE / standard_scale);
								}
							}
						}
						
						break;
					}
					
					// The dealer's single card between the two passes; the second pass then starts
					// at customer 0 again, and the dealer score seen by customerCardDecission is
					// this one card's value.
					case ANIMATION_KIND_GIVE_CARDS_BANK:
					{
						dealercards[dealercardsCounter] = currentCard;
				        dealerscore += getCardValue(dealercards[dealercardsCounter]);
				        dealercardsCounter++;
				        
				        if(getCardValue(currentCard) == 11) dealerAces++;
				        
						Minigames.setNewAnimationState(ANIMATION_KIND_GIVE_CARDS_CUSTOMERS, 0);
						
						drawNextCard();
						
						currentCardDestX = MinigamesDrawFunctions.customerBoxX[Minigames.animationCustomer] + 12 * Config.SCALE / standard_scale;
						currentCardDestY = customerCardY + cardHeight / 2;
						currentCardDestX -= customerCardsCounter[Minigames.animationCustomer] * (3 * Config.SCALE / standard_scale);
						
						break;
					}
					
					case ANIMATION_KIND_PLAY_CARD:
					{
						dealercards[dealercardsCounter] = selectedDealerCard;
				        dealerscore += getCardValue(dealercards[dealercardsCounter]);
				        dealercardsCounter++;
				        
				        if(getCardValue(selectedDealerCard) == 11)
				        {
				        	dealerAces++;
				        }
				        
				        // As for customers, one ace may fall from 11 to 1; with none left the
				        // dealer stays bust and every active customer wins at settlement.
				        if(dealerscore > 21)
				        {
							if(dealerAces > 0)
							{
								dealerAces--;
								dealerscore -= 10;
							}
							else
							{
								if(!GameData.isTutorialTriggerSet(2097152))
				            	{
				            		GameData.setTutorialTrigger(2097152);
				            		Minigames.pushInfoEvent(Minigames.INFO_EVENT_TUTORIAL_BLACKJACK_DEALER_BUST);
				            	}
								
								Sound.queueSound(7);
							}
				        }
				        
				        if(dealerscore == 21 && dealercardsCounter == 2)
				        {
				            if(!GameData.isTutorialTriggerSet(1048576))
				            {
				            	GameData.setTutorialTrigger(1048576);
				            	Minigames.pushInfoEvent(Minigames.INFO_EVENT_TUTORIAL_BLACKJACK_DEALER_BJ);
				            }
				        }
				        
				        // Below 17 the dealer must go on, so the slot just played is refilled and
				        // the player picks again; at 17 or more settlement starts from customer 0.
				        if(dealerscore < 17) // Dealer hat weniger als 17 Punkte
				        {
				        	redrawSlot = selectedDealerSlot;

				        	drawNextCard();
				        	
							// Puts the refill's destination on the emptied slot, 36 pixels per
							// slot at SCALE 2.
							currentCardDestX += (redrawSlot - 1) * (36 * Config.SCALE / standard_scale);
				        	
			        	    Minigames.setNewAnimationState(ANIMATION_KIND_REDRAW_CARDS, 0);
				        }
				        else
				        {
				        	Minigames.animationCustomer = 0;
				        	
				        	setResultStateForCustomer(); 
				        }
				        
						break;
					}
					
					// Puts the arrived card in its slot, then refills the next empty one in the
					// order middle, left, right; once all three are full the player gets control.
					case ANIMATION_KIND_REDRAW_CARDS:
					{
				        cardSlot[redrawSlot] = currentCard;
	                    redrawSlot = -1;
	
	                    if(cardSlot[1] == CARD_SLOT_EMPTY)
	                    {
	                    	redrawSlot = 1;
	                    }
	                    else if(cardSlot[0] == CARD_SLOT_EMPTY)
	                    {
	                    	redrawSlot = 0;
	                    }
	                    else if(cardSlot[2] == CARD_SLOT_EMPTY)
	                    {
	                    	redrawSlot = 2;
	                    }
	                    
	                    if(redrawSlot >= 0)
	                    {
	                    	drawNextCard();
	                    	
	                    	currentCardDestX += (redrawSlot - 1) * (36 * Config.SCALE / standard_scale);
	                    	
	    					Minigames.setNewAnimationState(ANIMATION_KIND_REDRAW_CARDS, 0);
	                    }
	                    else
	                    {
	                    	if(!GameData.isTutorialTriggerSet(65536))
	                    	{
	                    		GameData.setTutorialTrigger(65536);
	                    		Minigames.pushInfoEvent(Minigames.INFO_EVENT_TUTORIAL_TAKE_CARD);
	                    	}
	                    	else if(!GameData.isTutorialTriggerSet(131072))
	                    	{
		                    	// Hint check for a single customer, using s = dealer score + slot
		                    	// card: bustOnFirst marks a card that leaves s on 17 to 21 above
		                    	// the customer's score; winOnFirst marks one that busts s or
		                    	// stands it at 17 or more below the customer.
		                    	boolean bustOnFirst[] = new boolean[3];
		                    	boolean winOnFirst[] = new boolean[3];
		                    	boolean canClaim = true;
		                    	
		                    	if(Minigames.minigameCustomersAmmount == 1)
		                    	{
			                    	for(int i = 0; i < 3; i++)
			                    	{
			                    		bustOnFirst[i] = false;
			                    		winOnFirst[i] = false;
			                    		
				                        if(dealerscore + getCardValue(cardSlot[i]) <= 21 && (dealerscore + getCardValue(cardSlot[i]) <= 16 || dealerscore + getCardValue(cardSlot[i]) >= Minigames.customerScore[0]))
				                        {
				                        	if(dealerscore + getCardValue(cardSlot[i]) < 22 && dealerscore + getCardValue(cardSlot[i]) > 16 && dealerscore + getCardValue(cardSlot[i]) > Minigames.customerScore[0])
				                        	{
			                                	bustOnFirst[i] = true;
			                                	winOnFirst[i] = false;
				                        	}
				                        }
				                        else
				                        {
				                            bustOnFirst[i] = false;
				                            winOnFirst[i] = true;
				                        }
			                    	}
			                    	
			                    	// Example, dealer 12 and customer 18 with slots 7, 3, 9: slot
			                    	// 0 gives 19 and sets bustOnFirst, slot 1 gives 15 and sets
			                    	// neither, so the hint is shown.
			                    	if((winOnFirst[1] || !bustOnFirst[1]) && (bustOnFirst[0] || bustOnFirst[2]))
			                    	{
			                    		canClaim = true;
			                    	}
			                    	else canClaim = false;
		                    	}
		                    	else
		                    	{
		                    		canClaim = false;
		                    	}
		                    	
	                    		if(canClaim)
	                    		{
		                    		GameData.setTutorialTrigger(131072);
		                    		Minigames.pushInfoEvent(Minigames.INFO_EVENT_TUTORIAL_GOOD_OPORTUNITY_TO_CHEAT);
	                    		}
	                    	}
	                    	
	                    	// Hands control to the player with a full selection timer; cheatAction
	                    	// or regularAction restarts the animations.
	                    	Minigames.animationRunning = false;
	                    	Minigames.selectionRunning = true;
	                    	Minigames.selectionTimer = Minigames.selectionMaxTimer;
	                    }
	                    
						break;
					}
					
					case ANIMATION_KIND_CASH_COLLECT:
					{
						// The house keeps the stake.
						Minigames.gotoCash += customerBet[Minigames.animationCustomer];
						
						for(int j = 0; j < MAX_COINS; j++) customerCoins[Minigames.animationCustomer][j] = 0;

						// One dealer card means this is a bust during dealing, so dealing goes on;
						// two or more means settlement, which moves to the next customer.
						if(dealercardsCounter > 1)
						{
							Minigames.animationCustomer++;
							setResultStateForCustomer();
						}
						else
						{
							nextCustomer();
						}
						
						break;
					}
					
					case ANIMATION_KIND_CASH_OUTPUT:
					{
						// The house pays the stake out.
						Minigames.gotoCash -= customerBet[Minigames.animationCustomer];

						for(int j = 0; j < MAX_COINS; j++) customerCoins[Minigames.animationCustomer][j] = 0;

						if(dealercardsCounter > 1)
						{
							Minigames.animationCustomer++;
							setResultStateForCustomer();
						}
						else
						{
							nextCustomer();
						}
						
						break;
					}
					
					case ANIMATION_KIND_CASH_KEEP:
					{
						// Drawn hands only occur at settlement, so there is no dealing branch
						// here.
						for(int j = 0; j < MAX_COINS; j++) customerCoins[Minigames.animationCustomer][j] = 0;

						Minigames.animationCustomer++;
						setResultStateForCustomer();
						
						break;
					}
					
					case ANIMATION_KIND_REMOVE_CARDS:
					{
						// The next round starts with a fresh dealing order and shuffle.
						Minigames.round++;
						initNewRound();
						
						break;
					}
				}
			}
			
			if(Minigames.animationCounter > 0)
			{
				// Not queued for the round at Minigames.maxRound or later.
				if(Minigames.animationKind == ANIMATION_KIND_SHUFFLE_CARDS && !startSoundPlayed && Minigames.round < Minigames.maxRound)
				{
					Sound.queueSound(17);
					startSoundPlayed = true;
				}
			}
		}
	}

	/**
	 * Draws one card centred on the point: the back when not visible, else the face, and with
	 * drawBg also the suit image and rank symbols in the four corners.
	 */
	public static void drawCard(Graphics g, int centerX, int centerY, int card, boolean visible, boolean drawBg)
	{
		if(visible)
		{
			Gfx.drawImage(g, centerX, centerY, 47, 0, 3);
			
			if(drawBg)
			{
				// Suit image from the card code's high nibble.
				Gfx.drawImage(g, centerX, centerY, 49 + (card / 16), 0, 3);
				
				int cardX = 8 * Config.SCALE / standard_scale;
				int cardY = 12 * Config.SCALE / standard_scale;
				
				int frame = card & 0x0F;
				
				int amount = 1;
				int xOffset = 0;
				
				// Rank symbol frame is rank + 2: rank 0 uses frame 2, rank 7 uses frame 9.
				frame += 2;
				
				// Value 10 is drawn with two symbols side by side
				if(frame == 10)
				{
					// Rank 8 is drawn as frames 1 and 0 side by side, half a symbol width either
					// side, with corners set closer in.
					frame = 1;
					amount = 2;
					xOffset = -Gfx.getImageWidth(63) / 2;
					cardX = 6 * Config.SCALE / standard_scale;
				}
				
				// Ranks 9 to 12 give 11 to 14 and are moved down to frames 10 to 13, filling the
				// gap left by frame 10.
				if(frame > 10)
				{
					frame--;
				}
				
				for(int i = 0; i < amount; i++)
				{
					Gfx.drawImage(g, centerX - cardX + xOffset, centerY - cardY, 63, frame, 3);
					Gfx.drawImage(g, centerX + cardX + xOffset, centerY - cardY, 63, frame, 3);
					
					Gfx.drawImage(g, centerX - cardX + xOffset, centerY + cardY, 63, frame, 3);
					Gfx.drawImage(g, centerX + cardX + xOffset, centerY + cardY, 63, frame, 3);
					
					// Only the second pass of a two-symbol rank uses these; one-symbol ranks stop
					// after the first pass.
					xOffset = Gfx.getImageWidth(63) / 2;
					frame = 0;
				}
			}
		}
		else
		{
			Gfx.drawImage(g, centerX, centerY, 48, 0, 3);
		}
	}
	    
	/**
	 * Renders the whole table each frame: dealer box, card pile, customer hands, the player's
	 * slots, dealer cards, the card in flight, coins, timer and dealer score.
	 */
	public static void draw(Graphics g)
	{
		int selCenterX = MinigamesDrawFunctions.selectionLeft / 2 + MinigamesDrawFunctions.selectionRight / 2;
		int selCenterY = MinigamesDrawFunctions.selectionTop + cardHeight / 2;
		
		int centerCardCenterY = centerCardTopY + cardHeight / 2;
		
		int centerWidth = Gfx.canvasWidth - 16 * Config.SCALE / standard_scale;
		int centerLeft = (Gfx.canvasWidth - centerWidth) / 2;
		
		Gfx.drawTiledBox(g, centerLeft, centerCardCenterY - centerCardHeight / 2, centerWidth, centerCardHeight, 27, -1, -1, true);
		
		int midSelY = (MinigamesDrawFunctions.selectionTop + MinigamesDrawFunctions.selectionBottom) / 2;
		Gfx.drawTiledBarX(g, 0, midSelY - 3 * Config.SCALE / standard_scale, Gfx.canvasWidth, 29);
		
		boolean visible = true;
		
		// During card removal every card is shown face down while it slides back to the pile.
		if(Minigames.animationKind == ANIMATION_KIND_REMOVE_CARDS) visible = false;

		boolean cardDeck = true;
		
		if(Minigames.animationKind == ANIMATION_KIND_SHUFFLE_CARDS)
		{
			cardDeck = false;
		
			int xOffset = 10 * Config.SCALE / standard_scale;
			
			// The fan spacing stays at 10 pixels (SCALE 2) and shrinks to 0 over the last 500
			// counter units, closing the fan.
			if(Minigames.animationCounter < 500) xOffset = Minigames.animationCounter * (10 * Config.SCALE / standard_scale) / 500;

			// Cards shown grow with elapsed time, i up to 40; at counter 1000, i runs to 20: ten
			// spread right, then ten stepping back left; i of 30 or more draws nothing.
			for(int i = 0; i <= (2000 - Minigames.animationCounter) * 40 / 2000; i++)
			{
				if(i >= 0 && i < 10) drawCard(g, selCenterX + (i * xOffset), selCenterY, 0, false, false);
				if(i >= 10 && i < 30) drawCard(g, selCenterX + (10 * xOffset) - (xOffset / 2) - ((i - 10) * xOffset), selCenterY, 0, false, false);
			}
		}

		boolean drawPileCards = false;
		
		// The flying card is drawn for kinds 3, 5, 6 and 7 among the named ones: dealing to
		// customers or dealer, playing and redrawing.
		if(Minigames.animationKind != ANIMATION_KIND_SHUFFLE_CARDS && Minigames.animationKind != ANIMATION_KIND_GIVE_CARDS_CUSTOMERS_WAIT && Minigames.animationKind != ANIMATION_KIND_SET_MONEY && Minigames.animationKind <= ANIMATION_KIND_REDRAW_CARDS) drawPileCards = true;
		
		if(cardDeck)
		{
			// The loop runs once, so the pile is a single face-down card at the slot row's centre.
			int off = 0 * Config.SCALE / standard_scale;
			
			for(int i = 0; i < 1; i++)
			{
				drawCard(g, selCenterX, selCenterY + off, 0, false, false);
				off -= 2 * Config.SCALE / standard_scale;
			}
		}
		
		for(int customer = 0; customer < Minigames.minigameCustomersAmmount; customer++)
		{
			// The customer now being dealt to is drawn further down with the wider spacing that
			// matches the flight target.
			if(Minigames.animationKind != ANIMATION_KIND_GIVE_CARDS_CUSTOMERS || Minigames.animationCustomer != customer)
			{
				int off = 12 * Config.SCALE / standard_scale;
				
				int xOff = 6 * Config.SCALE / standard_scale;
				
				// The fan tightens as the hand grows: at SCALE 2 the step is 6, 4 with three cards
				// and 2 beyond that.
				if(customerCardsCounter[customer] == 3) xOff = 4 * Config.SCALE / standard_scale;
				if(customerCardsCounter[customer] > 3) xOff = 2 * Config.SCALE / standard_scale;
				
				// Centres the fan on box + 12: three cards at SCALE 2 sit at box + 16, + 12, + 8.
				off += (customerCardsCounter[customer] - 1) * (xOff / 2);
				
	            for(int i = 0; i < customerCardsCounter[customer]; i++)
	            {
				    int ofsX = MinigamesDrawFunctions.customerBoxX[customer] + off;
				    int ofsY;
				    
				    if(J2MEActivity.getInstance().hasPSXControls())
				    {
				    	ofsY = customerCardY + (cardHeight / 2) + 0;
				    }
				    else
				    {
				    	ofsY = customerCardY + (cardHeight / 2) + 0;
				    }
				    
				    if(Minigames.animationKind == ANIMATION_KIND_REMOVE_CARDS)
				    {
				    	// Linear slide from the card's place toward the pile: full weight on the
				    	// card at 2000, on the pile at 0.
				    	ofsX = (ofsX * Minigames.animationCounter + (2000 - Minigames.animationCounter) * selCenterX) / 2000;
				    	ofsY = (ofsY * Minigames.animationCounter + (2000 - Minigames.animationCounter) * selCenterY) / 2000;
				    }
				    
				    drawCard(g, ofsX, ofsY, customerCards[customer][i], visible, true);
				    
				    off -= xOff;
	            }
			}
		}
		
		if(Minigames.animationKind == ANIMATION_KIND_GIVE_CARDS_CUSTOMERS)
		{
			int off = 12 * Config.SCALE / standard_scale;
			
			int start = Minigames.animationCustomer;
			
			// Cards sit at box + 12 + 3(n - 1) - 6i, so after a card arrives its last card lies at
			// box + 12 - 3n, the point nextCustomer aimed the flight at.
			off += (customerCardsCounter[start] - 1) * (3 * Config.SCALE / standard_scale);
			
			if(Minigames.animationKind == ANIMATION_KIND_GIVE_CARDS_CUSTOMERS) start = Minigames.animationCustomer;
			
            for(int i = 0; i < customerCardsCounter[start]; i++)
            {
                drawCard(g, MinigamesDrawFunctions.customerBoxX[start] + off, customerCardY + cardHeight / 2 + 0, customerCards[start][i], visible, true);
                
                off -= 6 * Config.SCALE / standard_scale;
            }
		}
		
		// Draw order sets overlap: with PSX controls the player's slots are drawn over the dealer
		// row, lowered by a sixth of a card.
		if(J2MEActivity.getInstance().hasPSXControls())
		{
			drawCenterCards(g, selCenterX, selCenterY + cardHeight / 6, centerCardCenterY + cardHeight / 6, visible);
			drawPlayerCards(g, selCenterX, selCenterY, visible);
		}
		else
		{
			drawPlayerCards(g, selCenterX, selCenterY, visible);
			drawCenterCards(g, selCenterX, selCenterY, centerCardCenterY, visible);
		}
		
		// At counter 500 the card is a quarter of the way from start and three quarters toward its
		// destination.
		if(drawPileCards) drawCard(g, (currentCardX * Minigames.animationCounter + currentCardDestX * (2000 - Minigames.animationCounter)) / 2000, (currentCardY * Minigames.animationCounter + currentCardDestY * (2000 - Minigames.animationCounter)) / 2000, currentCard, true, true);
		
		for(int customer = 0; customer < Minigames.minigameCustomersAmmount; customer++)
		{
			int dealerBoxCenterX = MinigamesDrawFunctions.customerBoxX[customer] + 12 * Config.SCALE / standard_scale;
			int dealerBoxCenterY = MinigamesDrawFunctions.customerBoxY[customer] + 8 * Config.SCALE / standard_scale;
			
			Gfx.drawImage(g, MinigamesDrawFunctions.customerBoxX[customer], MinigamesDrawFunctions.customerBoxY[customer] + 10 * Config.SCALE / standard_scale, 59, 0, 20);
			
			for(int k = 0; k < MAX_COINS; k++)
			{
				if(customerCoins[customer][k] > 0)
				{
				    // Coin k rests at box + 5 + 8k at SCALE 2.
				    int newX = MinigamesDrawFunctions.customerBoxX[customer] + 5 * Config.SCALE / standard_scale + k * 8 * Config.SCALE / standard_scale;
				    int newY = MinigamesDrawFunctions.customerBoxY[customer] + 16 * Config.SCALE / standard_scale;
				
				    if(Minigames.animationCustomer == customer)
				    {
					    // Collected coins slide to the dealer area, kept or paid coins to the box
					    // centre, and new bets move the other way, out of the box centre into
					    // their rest place.
					    if(Minigames.animationKind == ANIMATION_KIND_CASH_COLLECT)
					    {
						    int dealerX = selCenterX;
					    	int dealerY = centerCardTopY + cardHeight / 2 + 14 * Config.SCALE / standard_scale + boxOffsetY;
							
						    newX = (newX * Minigames.animationCounter + (2000 - Minigames.animationCounter) * dealerX) / 2000;
	    				    newY = (newY * Minigames.animationCounter + dealerY * (2000 - Minigames.animationCounter)) / 2000;
					    }
					
				        if(Minigames.animationKind == ANIMATION_KIND_CASH_OUTPUT || Minigames.animationKind == ANIMATION_KIND_CASH_KEEP)
					    {
						    newX = (newX * Minigames.animationCounter + (2000 - Minigames.animationCounter) * dealerBoxCenterX) / 2000;
				    		newY = (newY * Minigames.animationCounter + (2000 - Minigames.animationCounter) * dealerBoxCenterY) / 2000;
					    }
					
					    if(Minigames.animationKind == ANIMATION_KIND_SET_MONEY)
					    {
						    newX = (Minigames.animationCounter * dealerBoxCenterX + newX * (2000 - Minigames.animationCounter)) / 2000;
				    		newY = (Minigames.animationCounter * dealerBoxCenterY + newY * (2000 - Minigames.animationCounter)) / 2000;
					    }
				    }
				
				    MinigamesDrawFunctions.drawCoin(g, newX, newY, customerCoins[customer][k], customer);
					
	    			// A winner also gets a matching stack moving from the dealer's score area into
	    			// the box; both go when CASH_OUTPUT clears the coins.
	    			if(customerIsInGame[customer] == CUSTOMER_STATE_BLACKJACK || customerIsInGame[customer] == CUSTOMER_STATE_WON) // Wenn Spielgewonnen
	    			{
		    			int dealerX = Gfx.canvasWidth / 2 + 6 * Config.SCALE / standard_scale * (k - 1);
				    	int dealerY = centerCardTopY + cardHeight / 2 + 10 * Config.SCALE / standard_scale + boxOffsetY;
				    	
				        newX = (dealerX * Minigames.animationCounter +  (dealerBoxCenterX + (2 * Config.SCALE / standard_scale * (k - 1))) * (2000 - Minigames.animationCounter)) / 2000;
					    newY = (dealerY * Minigames.animationCounter + (2000 - Minigames.animationCounter) * dealerBoxCenterY) / 2000;
				    	
		    		    MinigamesDrawFunctions.drawCoin(g, newX, newY, customerCoins[customer][k], customer);
	    			}
				}
			}
		}
		
		int dealerScoreX = Gfx.canvasWidth / 2;
		int dealerScoreY = centerCardTopY + cardHeight / 2 + 10 * Config.SCALE / standard_scale + boxOffsetY;
		
		if(J2MEActivity.getInstance().hasPSXControls()) dealerScoreY = centerCardTopY + cardHeight / 3;
		
		if(Minigames.selectionRunning && Minigames.selectionTimer > 0 && Minigames.timeLimit)
		{
			Gfx.drawImage(g, dealerScoreX, dealerScoreY + 10 * Config.SCALE / standard_scale, 59, 0, 3);
			// The remaining time is shown in units of ten frames, adjusted by the frame
			// multiplier.
			MinigamesDrawFunctions.drawTimer(g, Gfx.canvasWidth / 2, dealerScoreY + 11 * Config.SCALE / standard_scale, Minigames.selectionTimer / Minigames.getMinigameFrameMultiplier() / 10);
		}
		
		if(dealerscore >= 0)
		{
			Gfx.drawImage(g, dealerScoreX, dealerScoreY + 0 * Config.SCALE / standard_scale, 58, 0, 3);
			Gfx.drawNumber(g, dealerScoreX, dealerScoreY - 1 * Config.SCALE / 4, dealerscore, 3, 64);
			
			// Bust badge cycles four phases: image 53 frame 0, then image 54 frames 0, 1 and 0
			// again.
			if(dealerscore >= 22)
			{
				int frame = (Minigames.minigameAnim / Minigames.getMinigameFrameMultiplier()) % 4;
				
				int gfx = 53;
				if(frame > 0) 
				{
					frame--;
	
					gfx = 54;
					
					if(frame == 2) frame = 0;
				}
				
				Gfx.drawImage(g, dealerScoreX, dealerScoreY - 1 * Config.SCALE / 4, gfx, frame, 3);
			}
			
			// Blackjack badge for a two-card 21 cycles image 55 frame 0, then image 56 frames 0
			// and 1.
			if(dealerscore == 21 && dealercardsCounter == 2)
			{
			    int frame = (Minigames.minigameAnim / Minigames.getMinigameFrameMultiplier()) % 3;
			    
				int gfx = 55;
			    
				if(frame > 0)
				{
					frame--;
					
					gfx = 56;
				}

				Gfx.drawImage(g, dealerScoreX, dealerScoreY - 1 *  Config.SCALE / 4, gfx, frame, 3);
			}
		}
	}
	    
	/**
	 * Draws the non-empty slots at -36, 0 and +36 (SCALE 2) from the pile centre and sets each
	 * one's touch box.
	 */
	public static void drawPlayerCards(Graphics g, int selCenterX, int selCenterY, boolean visible)
	{
		for(int i = 0; i < 3; i++)
		{
			int ofsX = 36 * Config.SCALE / standard_scale * (i - 1);
			
			ofsX += selCenterX;
			
			if(cardSlot[i] != CARD_SLOT_EMPTY)
			{
			    int ofsY = selCenterY;
			    	
			    if(Minigames.animationKind == ANIMATION_KIND_REMOVE_CARDS)
			    {
			    	// During removal the slots slide in toward the pile centre; selCenterY is
			    	// their own row, so only x changes.
			    	ofsX = (ofsX * Minigames.animationCounter + (2000 - Minigames.animationCounter) * selCenterX) / 2000;
			    	ofsY = (ofsY * Minigames.animationCounter + (2000 - Minigames.animationCounter) * selCenterY) / 2000;
			    }

				drawCard(g, ofsX, ofsY, cardSlot[i], visible, true);
				
				int addY = 0;
				
				if(i == 1) addY = 8 * Config.SCALE / standard_scale;
				
				// The touch box runs from one card height above the card's centre to one below,
				// the middle slot extending 8 higher; ids follow POINTER_MINIGAME_LEFT + i.
				Pointer.setPointerBox(Pointer.POINTER_MINIGAME_LEFT + i, ofsX - cardWidth / 2, ofsY - cardHeight - addY, cardWidth, 2 * cardHeight + addY);
			}
		}
	}
	    
	/**
	 * Draws the dealer's cards centred on the canvas, first card at the right, each later one 6 *
	 * SCALE further left.
	 */
	public static void drawCenterCards(Graphics g, int selCenterX, int selCenterY, int centerCardCenterY, boolean visible)
	{
		if(dealercardsCounter > 0)
		{
	        // With n cards the first sits at centre + 3 * SCALE * (n - 1), so the row stays
	        // symmetric: at SCALE 2 three cards sit at +12, 0, -12.
	        int off = Gfx.canvasWidth / 2 + (dealercardsCounter - 1) * (6 * Config.SCALE) / 2;
			    
			for(int i = 0; i < dealercardsCounter; i++)
			{
				int ofsX = off;
					
				int ofsY = centerCardCenterY;
				    
			    if(Minigames.animationKind == ANIMATION_KIND_REMOVE_CARDS)
			    {
					ofsX = (ofsX * Minigames.animationCounter + (2000 - Minigames.animationCounter) * selCenterX) / 2000;
					ofsY = (ofsY * Minigames.animationCounter + (2000 - Minigames.animationCounter) * selCenterY) / 2000;
			    }
					
				drawCard(g, ofsX, ofsY, dealercards[i], visible, true);
		        
			    off -= 12 * Config.SCALE / standard_scale;
			}
		}
	}
	    
	/**
	 * Blackjack value of a card code from its rank nibble: ranks 0 to 8 count 2 to 10, ranks 9 to
	 * 11 count 10, rank 12 (ace) counts 11.
	 */
	public static int getCardValue(int card)
	{
		int ret = 0;
		
		// -1, the empty marker, gives 15 and so a value of 0, as do ranks 13 and 14.
		int val = card & 0x0F;
		
		if(val == 0x0C) ret = 11;
		else if(val >= 0x09 && val < 0x0C) ret = 10;
		else if(val < 0x09) ret = val + 2;
		
		return ret;
	}
}
