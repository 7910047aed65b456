package com.seltavik.boxmove.game;

import com.seltavik.boxmove.MainActivity;
import com.seltavik.boxmove.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.transitions.CCShrinkGrowTransition;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class TileLayer extends CCLayer {
    private int stage;
    private int maxStage;
	private final int[][] STAGE_DATA;
	private int xLength;				// 가로 타일 개수
	private int yLength;				// 세로 타일 개수
	private BackData backData; 			// 되돌리기에 사용할 데이터
	private ArrayList<TileSprite> tiles;// 바닥 목록
	private ArrayList<ObjectSprite> boxs; // 상자 목록
	private ObjectSpritePlayer player;	// 플레이어
	private ObjectSprite emptyObject = new ObjectSprite();
	private CCLayer mainLayer;
	
	/**
	 * 타일 생성(STAGE_DATA는 0:벽, 1:비어있는 바닥, 2:목적지, 3:상자, 4:플레이어 시작위치,
	 * 5:목적지에 있는 상자, 6:목적지에서 시작하는 플레이어)
	 */
	public TileLayer(int stage, int maxStage, int[][] stageData, CCLayer mainLayer) {
		tiles = new ArrayList<TileSprite>();
		boxs = new ArrayList<ObjectSprite>();
		this.stage = stage;
		this.maxStage = maxStage;
		this.mainLayer = mainLayer;
		xLength = stageData[0].length;
		yLength = stageData.length;
		// Wide maps are turned 90° counterclockwise so the grid ends up taller than wide. For 2
		// rows × 3 columns, stageData[0][2] moves to STAGE_DATA[0][0] and stageData[0][0] to
		// STAGE_DATA[2][0], giving 3 rows × 2 columns.
		if (xLength > yLength) {
			// 가로/세로 길이가 서로 바뀌므로 데이터 다시 저장
			STAGE_DATA = new int[xLength][yLength];
			for (int x = 0; x < xLength; ++x) {
				for (int y = 0; y < yLength; ++y) {
					STAGE_DATA[xLength - 1 - x][y] = stageData[y][x];
				}
			}
			// 가로/세로 길이의 값 변경
			xLength = STAGE_DATA[0].length;
			yLength = STAGE_DATA.length;
		}
		else {
			STAGE_DATA = stageData;
		}
		for (int y = 0; y < yLength; ++y) {
			// Uses this row's own length; a shorter row leaves cells without a tile, and moveCheck
			// treats those as blocked for the player.
			for (int x = 0; x < STAGE_DATA[y].length; ++x) {
				// 바닥 설치
				TileSprite ts;
				// Values 0–2 are used directly as sprite numbers; any value above 6 falls to the
				// last branch and becomes plain floor with no object.
				if (STAGE_DATA[y][x] <= 2) {
					ts = new TileSprite(STAGE_DATA[y][x], x, y); // 기존 타일 그대로 사용함(벽, 바닥, 목적지)
				}
				else if (STAGE_DATA[y][x] == 5) {
					// 목적지에 있는 상자
					ts = new TileSprite(2, x, y); // 목적지 타일을 깔아줌
					ObjectSprite os = new ObjectSprite("box.png", x, y, this);
					// setOpacity(true) marks an object on a goal tile and false one on plain
					// floor, here and after every move.
					os.setOpacity(true);
					boxs.add(os);
				}
				else if (STAGE_DATA[y][x] == 6) {
					// 목적지에 있는 플레이어
					ts = new TileSprite(2, x, y);
					player = new ObjectSpritePlayer("player.png", x, y);
					player.setOpacity(true);
				}
				else {
					// 기본 바닥을 깔아주고 데이터에 해당하는 객체를 생성함
					ts = new TileSprite(1, x, y);
					if (STAGE_DATA[y][x] == 3) {
						ObjectSprite os = new ObjectSprite("box.png", x, y, this);
						boxs.add(os);
					}
					else if (STAGE_DATA[y][x] == 4) {
						player = new ObjectSpritePlayer("player.png", x, y);
					}
				}
				super.addChild(ts, -1); // 바닥 설치는 Z축 -1에서 함(나중에 0에 있는 Player 때문에 객체가 가려지지 않도록 함)
				tiles.add(ts);
			}
		}
		
		// 플레이어 생성
		super.addChild(player);
		
		// 상자 생성 
		final Iterator<ObjectSprite> iterator = boxs.iterator();
		while (iterator.hasNext()) {
			super.addChild(iterator.next());
		}
		
		// 해상도에 따른 레이아웃 배율 변화
		final CGSize screenSize = CCDirector.sharedDirector().winSize();
		// Each tile takes 100 units. Fit to width first, then to height if that overflows: 6 × 8
		// tiles on 800 × 480 gives 800/600 = 1.33, too tall (1067), so 480/800 = 0.6.
		final float stageWidth = STAGE_DATA[0].length * GameObjects.TILE_SIZE;
		final float stageHeight = STAGE_DATA.length * GameObjects.TILE_SIZE;
		float fitScale = screenSize.width / stageWidth;
		if (fitScale * stageHeight > screenSize.height) {
			fitScale = screenSize.height / stageHeight;
		}
		super.setAnchorPoint(0.0f, 1.0f);
		super.setScale(fitScale);
		backData = new BackData();
	}
	
	/**
	 * 플레이어 반환
	 * @return
	 */
	public ObjectSpritePlayer getPlayer() {
		return player;
	}
	
	/**
	 * 되돌리기
	 */
	public void back() {
		// Only one move is stored, so calling back again restores the same position. Opacity is
		// recomputed from the tile under the restored spot.
		if (backData.box != null) {
			backData.box.setPositonIndex(backData.boxXIndex, backData.boxYIndex);
			final Iterator<TileSprite> iterator = tiles.iterator();
			while (iterator.hasNext()) {
				final TileSprite ts = iterator.next();
				if (ts.xIndex == backData.boxXIndex &&
						ts.yIndex == backData.boxYIndex) {
					if (ts.tileIndex == 1)
						backData.box.setOpacity(false);
					else if (ts.tileIndex == 2)
						backData.box.setOpacity(true);
					break;
				}
			}
		}
		if (backData.playerXIndex != -1) {
			player.setPositonIndex(backData.playerXIndex, backData.playerYIndex);
			player.setRotate(backData.playerDirection);
			final Iterator<TileSprite> iterator = tiles.iterator();
			while (iterator.hasNext()) {
				final TileSprite ts = iterator.next();
				if (ts.xIndex == player.xIndex &&
						ts.yIndex == player.yIndex) {
					if (ts.tileIndex == 1)
						player.setOpacity(false);
					else if (ts.tileIndex == 2)
						player.setOpacity(true);
					break;
				}
			}
		}
	}
	
	/**
	 * 이동하기
	 * @param direction 방향(0:위, 1:아래, 2:왼쪽, 3:오른쪽)
	 */
	public void move(final int direction) {
		// The player turns to face the direction even when the move is blocked.
		player.setRotate(direction);
		final ObjectSprite os = moveCheck(direction);
		if (os != null) {
			// 이동하기 전에 백업을 함
			backData.playerXIndex = player.xIndex;
			backData.playerYIndex = player.yIndex;
			backData.playerDirection = player.direction;
			
			// 플레이어를 이동함
			player.move(direction);
			if (os != emptyObject) {
				// 상자가 있었으면 상자도 이동함
				backData.boxXIndex = os.xIndex;
				backData.boxYIndex = os.yIndex;
				backData.box = os;
				os.move(direction);
			}
			else {
				// 상자가 없으면 백업 삭제
				backData.boxXIndex = -1;
				backData.boxYIndex = -1;
				backData.box = null;
			}
			
			// 되돌리기 버튼 활성/비활성 처리
			if (backData.playerXIndex == -1) {
				((ScenePlay)mainLayer).viewBackButton(false);
			}
			else {
				((ScenePlay)mainLayer).viewBackButton(true);
			}
		}
	}
	
	/**
	 * 좌표가 범위내에 있는지 검사
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean indexCheck(int x, int y) {
		if (x >= 0 && x < xLength &&
			y >= 0 && y < yLength)
			return true;
		return false;
	}
	
	/**
	 * 이동할 수 있는지 검사
	 * @param direction 방향(0:위, 1:아래, 2:왼쪽, 3:오른쪽)
	 * @return 상자를 밀면 그 상자, 플레이어만 이동하면 빈 오브젝트, 이동 불가면 null을 반환
	 */
	private ObjectSprite moveCheck(int direction) {
		// Besides checking, this sets the opacity of the pushed box and of the player for the
		// tiles they will stand on, only on paths that return non-null. emptyObject is a sentinel
		// that tells a plain step apart from a blocked one (null).
		int targetX = player.xIndex;
		int targetY = player.yIndex;
		
		switch (direction) {
		case JoystickLayer.UP:
			targetY--;
			break;
		case JoystickLayer.DOWN:
			targetY++;
			break;
		case JoystickLayer.LEFT:
			targetX--;
			break;
		case JoystickLayer.RIGHT:
			targetX++;
			break;
		}
		
		// 타켓의 값이 배열의 범위를 벗어났는지 검사
		if (!indexCheck(targetX, targetY)) // 이동할 위치가 배열 범위 이외의 곳이면 이동 불가
			return null;
		
		//  플레이어가 이동할 위치의 바닥 검사
		final Iterator<TileSprite> iterator = tiles.iterator();
		while (iterator.hasNext()) {
			final TileSprite ts = iterator.next();
			if (ts.xIndex == targetX &&
				ts.yIndex == targetY) {
				if (ts.tileIndex == 0)
					return null; // 바닥이 벽이면 이동 불가
				
				// 플레이어가 이동할 위치에 박스가 있는지 검사
				final Iterator<ObjectSprite> iterator2 = boxs.iterator();
				while (iterator2.hasNext()) {
					final ObjectSprite os = iterator2.next();
					if (os.xIndex == targetX && os.yIndex == targetY) {
						// 박스가 존재하는 경우  박스가 이동할 위치 결정
						switch (direction) {
						case JoystickLayer.UP:
							targetY--;
							break;
						case JoystickLayer.DOWN:
							targetY++;
							break;
						case JoystickLayer.LEFT:
							targetX--;
							break;
						case JoystickLayer.RIGHT:
							targetX++;
							break;
						}
						
						// 타켓의 값이 배열의 범위를 벗어났는지 검사
						if (!indexCheck(targetX, targetY)) // 이동할 위치가 배열 범위 이외의 곳이면 이동 불가
							return null;
						
						// 박스가 이동할 위치에 목적지/벽이 있는지 검사
						boolean isFloor = false;
						final Iterator<TileSprite> iterator3 = tiles.iterator();
						while (iterator3.hasNext()) {
							final TileSprite ts2 = iterator3.next();
							if (ts2 != ts && ts2.xIndex == targetX && ts2.yIndex == targetY) {
								if (ts2.tileIndex == 2)
									isFloor = true; // 목적지 존재
								if (ts2.tileIndex == 0)
									return null; // 바닥이 벽이면 이동 불가
							}
						}
						
						// 박스가 이동할 위치에 박스가 있는지 검사
						final Iterator<ObjectSprite> iterator4 = boxs.iterator();
						while (iterator4.hasNext()) {
							final ObjectSprite os2 = iterator4.next();
							if (os2 != os && os2.xIndex == targetX && os2.yIndex == targetY) {
								// 박스가 존재하는 경우 이동 실패
								return null;
							}
						}
						
						// 박스는 이동함
						if (isFloor)
							os.setOpacity(true);
						else
							os.setOpacity(false);
						
						// 플레이어 이동
						if (ts.tileIndex == 1) {
							player.setOpacity(false);
						}
						else if (ts.tileIndex == 2) {
							player.setOpacity(true);
						}
						return os;
					}
				}
				if (ts.tileIndex == 1) {
					player.setOpacity(false);
				}
				else if (ts.tileIndex == 2) {
					player.setOpacity(true);
				}
				return emptyObject;
			}
		}
		// 바닥이 없으면 이동 불가
		return null;
	}
	
	/**
	 * 모든 목적지에 박스가 있는지 검사
	 */
	public void clearCheck() {
		// Checks are skipped while the joystick is locked, which includes the pause menu and a
		// finished stage.
		if (JoystickLayer.isLock)
			return;
		
		// A stage with no goal tile passes this loop and counts as cleared at once.
		Iterator<TileSprite> iterator1 = tiles.iterator();
		while (iterator1.hasNext()) {
			final TileSprite ts = iterator1.next();
			if (ts.tileIndex == 2) {
				// 목적지 확인
				boolean isClear = false;
				Iterator<ObjectSprite> iterator2 = boxs.iterator();
				while (iterator2.hasNext()) {
					final ObjectSprite os = iterator2.next();
					if (ts.xIndex == os.xIndex &&
							ts.yIndex == os.yIndex) {
						// 박스가 있음
						isClear = true;
						break;
					}
				}
				if (!isClear) {
					// 박스가 없는 목적지 있음
					return;
				}
			}
		}
		((ScenePlay)mainLayer).hiddenJoyStick();
		// From here on ScenePlay ignores BACK.
		ScenePlay.isClear = true;
		GameObjects.sound.playEffect(R.raw.clear);
		
		// 모든 목적지에 박스있음
		JoystickLayer.isLock = true;
		
		CCMenuItem[] ms;
		// The last stage shows Game Over and offers no Next, so onClickNext never goes past
		// maxStage - 1.
		if (stage == maxStage - 1) {
			// 마지막 스테이지 클리어
			final CGSize screenSize = CCDirector.sharedDirector().winSize();
			final CCBitmapFontAtlas completeLabel = CCBitmapFontAtlas.bitmapFontAtlas("Game Over", "font0_white.fnt");
			completeLabel.setPosition(screenSize.width / 2, screenSize.height - screenSize.height / 4);
			mainLayer.addChild(completeLabel);
			final float tmpTime = 0.2f;
			// One full turn in 0.4 s, a vertical squash, a horizontal squash, then back to normal
			// size: 1.2 s in all.
			completeLabel.runAction(CCSequence.actions(
					CCRotateBy.action(tmpTime, 180.0f),
					CCRotateBy.action(tmpTime, 180.0f),
					CCScaleTo.action(tmpTime, 1.0f, 0.1f),
					CCScaleTo.action(tmpTime * 2, 0.1f, 1.0f),
					CCScaleTo.action(tmpTime, 1.0f)
					));
			ms = GameObjects.getMenuItem("button0_off.png",
					new String[] { "retry", "home" },
					new String[] { "onClickRetry", "onClickHome" },
					this, new ccColor3B[] { ccColor3B.ccYELLOW, ccColor3B.ccWHITE });
		}
		else {
			// 클리어해서 다음 버튼 생성
			ms = GameObjects.getMenuItem("button0_off.png",
					new String[] { "next", "retry", "home" },
					new String[] { "onClickNext", "onClickRetry", "onClickHome" },
					this, new ccColor3B[] { ccColor3B.ccGREEN, ccColor3B.ccYELLOW, ccColor3B.ccWHITE });
			if (SceneLoad.selectMode.equals("0")) {
				// Progress is stored as the count of cleared stages and only ever raised; each
				// mode has its own key.
				if (GameObjects.preferences.getInt(GameObjects.CLEAR_STAGE, 0) < stage + 1) {
					GameObjects.editor.putInt(GameObjects.CLEAR_STAGE, stage + 1);
					GameObjects.editor.commit();
				}
			}
			else if (SceneLoad.selectMode.equals("1")) {
				if (GameObjects.preferences.getInt(GameObjects.CLEAR_STAGE2, 0) < stage + 1) {
					GameObjects.editor.putInt(GameObjects.CLEAR_STAGE2, stage + 1);
					GameObjects.editor.commit();
				}
			}
			else {
				if (GameObjects.preferences.getInt(SceneLoad.TAG_STAGE + SceneLoad.selectMode, 0) < stage + 1) {
					GameObjects.editor.putInt(SceneLoad.TAG_STAGE + SceneLoad.selectMode, stage + 1);
					GameObjects.editor.commit();
				}
			}
		}
		final CCMenu menu = CCMenu.menu(ms);
		menu.alignItemsVertically();
		mainLayer.addChild(menu);
		MainActivity.admob.setVisibility(true);
		// Interstitial after clearing stage indexes 3, 6, 9 and so on (Level 4, 7, 10).
		if (stage > 0 && stage % 3 == 0) {
			MainActivity.admob.showInterstitial();
		}
	}
	
	/**
	 * 다음 스테이지 클릭
	 */
	public void onClickNext(final Object sender) {
		CCDirector.sharedDirector().replaceScene(CCSlideInLTransition.transition(1.0f, ScenePlay.scene(stage + 1)));
	}
	
	/**
	 * 다시하기
	 */
	public void onClickRetry(final Object sender) {
		CCDirector.sharedDirector().replaceScene(CCShrinkGrowTransition.transition(1.0f, ScenePlay.scene(stage)));
	}
	
	/**
	 * 홈 으로 이동
	 */
	public void onClickHome(final Object sender) {
		// Hides the ad that clearCheck showed before leaving.
		MainActivity.admob.setVisibility(false);
		CCDirector.sharedDirector().popScene();
		CCDirector.sharedDirector().popScene();
	}
	
	/**
	 * 백업 정보를 저장하는 클래스
	 */
	private class BackData {
		/**
		 * -1 and a null box mean nothing recorded; box is also null after a move that pushed
		 * nothing.
		 */
		public int playerXIndex;
		public int playerYIndex;
		public ObjectSprite box;
		public int boxXIndex;
		public int boxYIndex;
		public int playerDirection;
		
		// 생성자
		public BackData() {
			playerXIndex = -1;
			playerYIndex = -1;
			boxXIndex = -1;
			boxYIndex = -1;
			playerDirection = -1;
		}
	}
}
