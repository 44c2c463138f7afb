/*
 * Builds a random travel destination of the form "city, country" from six pairs of parallel
 * constant arrays, one pair per continent. getDestination first draws one of six continents with
 * equal chance. It then draws an index into that continent's city array and reads the country at
 * the same index of the matching country array. The arrays are the only shared state: they are
 * static, this code reads them on every call and never writes them, so callers need no setup and
 * no call order. Because the continent is drawn before the city, an entry in a short list comes up
 * far more often than an entry in a long one.
 */
package com.lorrovex.instamap;

import java.util.Random;

/**
 * Picks random flight destinations ("city, country") from lists of cities per continent.
 */
public class RandomPlane {


    // arrays with cities to randomly choose a destination from
    public final static String europeCities[] = {"Moscow", "London", "Sankt Peterburg", "Berlin", "Madrid", "Rome", "Kyyiv", "Paris", "Bucuresti", "Budapest",
            "Minsk", "Hamburg", "Warszawa", "Vienna", "Barcelona", "Kharkiv", "Novosibirsk", "Tbilisi", "Nizhniy Novgorod", "Milan",
            "Yekaterinburg", "Stockholm", "Prague", "Munich", "Samara", "Omsk", "Belgrade", "Kazan", "Copenhagen", "Ufa",
            "Sofia", "Chelyabinsk", "Dnipropetrovsk", "Donetsk", "Rostov", "Perm", "Dublin", "Napoli", "Odesa", "Volgograd",

            "Birmingham", "Cologne", "Brussels", "Voronezh", "Torino", "Krasnoyarsk", "Saratov", "Zaporizhzhya", "Marseille", "Oslo",
            "Lodz", "L'viv", "Zagreb", "Athens", "Valencia", "Krakow", "Tolyatti", "Riga", "Amsterdam", "Chisinau",
            "Sevilla", "Kryvyy Rih", "Palermo", "Ulyanovsk", "Izhevsk", "Frankfurt", "Krasnodar", "Wroclaw", "Genova", "Yaroslavl",
            "Glasgow", "Zaragoza", "Khabarovsk", "Vladivostok", "Irkutsk", "Essen", "Rotterdam", "Dortmund", "Poznan", "Barnaul",
            "Stuttgart", "Helsinki", "Dusseldorf", "Lisbon", "Novokuznetsk", "Vilnius", "Malaga", "Lipetsk", "Penza", "Bremen",

            "Ryazan", "Orenburg", "Duisburg", "Hannover", "Naberezhnyye Chelny", "Tyumen", "Goteborg", "Gomel", "Tula", "Mykolayiv",
            "Kemerovo", "Astrakhan", "Nurnberg", "Tomsk", "Mariupol", "Liverpool", "Kirov", "Cheboksary", "Gdansk", "Bryansk",
            "Luhansk", "Ivanovo", "Tver", "Skopje", "Bratislava", "Lyon", "Antwerp", "Kursk", "Sarajevo", "Magnitogorsk",
            "Kaliningrad", "Sheffield", "Leeds", "Szczecin", "Dresden", "Leipzig", "Bristol", "Thessaloniki", "Toulouse", "Tirana",
            "Manchester", "Bochum", "Tallinn", "Nizhniy Tagil", "Bydgoszcz", "Vinnytsya", "Kaunas", "Edinburgh", "Bologna", "Brno",
            "Florence", "Mogilev", "Makiyivka", "Ulan-Ude", "Wuppertal", "Murcia", "Sochi", "Las Palmas", "Kurgan", "Murmansk",

            "Arhangelsk", "Vitebsk", "Iasi", "Lublin", "Smolensk", "Bilbao", "Palma", "Belgorod", "Kherson", "Stavropol",
            "Oryol", "Galati", "Sevastopol", "Timisoara", "Plovdiv", "Catania", "Constanta", "Kaluga", "Mahackala", "Katowice",
            "Vladimir", "Nice", "Zurich", "Cluj-Napoca", "Bari", "Simferopol'", "Cherepovec", "Bielefeld", "Valladolid", "Leicester",
            "Ostrava", "Craiova", "Cordoba", "Varna", "Vladikavkaz", "Hrodno", "Saransk", "Bonn", "Brasov", "Tambov",
            "Kingston upon Hull", "Poltava", "Chita", "Mannheim", "Brest", "Cherkasy", "Vologda", "Chernihiv", "Coventry", "Bradford",
            "Zhytomyr", "Kostroma", "Sumy", "Vigo", "Horlivka", "Bialystok", "Komsomolsk-na-Amure", "Volzhskiy", "Alacant", "Taganrog",
            "Petrozavodsk", "Bratsk", "Cardiff", "Nantes", "Gelsenkirchen", "Karlsruhe", "Surgut", "Dzerzhinsk", "Orsk", "Venezia",

            "Nottingham", "Strasbourg", "Gijon", "Kutaisi", "Sterlitamak", "Stoke-on-Trent", "Monchengladbach", "Wiesbaden", "Muenster", "Porto",
            "Angarsk", "Dniprodzerzhynsk", "Messina", "Gdynia", "Wolverhampton", "Kirovohrad", "Khmel'nytskyy", "Ljubljana", "Chemnitz", "Verona",
            "Belfast", "Chernivtsi", "Czestochowa", "Augsburg", "Ploiesti", "Plymouth", "Yoshkar-Ola", "Halle", "Koshice", "Granada",
            "Malmo", "Rivne", "Braunschweig", "A Coruna", "Aachen", "Krefeld", "Sosnowiec", "Ivano-Frankivsk", "Rybinsk", "Nalchik",
            "Prokopyevsk", "Ternopil'", "Utrecht", "Kiel", "Braila", "Kremenchuh", "Nizhnevartovsk", "Radom", "Magdeburg", "Montpellier",
            "Velikiy Novgorod", "Derby", "Syktyvkar", "Babruysk", "Nizhnekamsk", "Espoo", "Biysk", "Blagoveshchensk", "Severodvinsk", "Graz",

            "Reading", "Ghent", "Oberhausen", "Santa Cruz de Tenerife", "Shahty", "Oradea", "Aarhus", "Staryy Oskol", "Vitoria", "Bordeaux",
            "Lutsk", "Trieste", "Bacau", "Lubeck", "Southampton", "Padova", "Zelyenograd", "Rennes", "Kielce", "Debrecen",
            "Tiraspol", "Taranto", "Gliwice", "Torun", "Novorossiysk", "Hagen", "Bila Tserkva", "Balakovo", "Freiburg", "Eindhoven",
            "Charleroi", "Oviedo", "Bergen", "Elx", "Tampere", "Pskov", "Zlatoust", "Erfurt", "Kassel", "Klaipeda",
            "Prishtina", "Tilburg", "Rostock", "Burgas", "Yakutsk", "Podolsk", "Brescia", "Iruna", "Pitesti", "Mainz",
            "Le Havre", "Engels", "Syzran", "Kamensk-Uralskiy", "Petropavlovsk-Kamchatskiy", "Aberdeen", "Cork", "Newcastle upon Tyne", "Vantaa", "Jerez",
            "Linz", "Reims", "Nish", "Santander", "Cartagena", "Liege", "Preston", "Novocherkassk", "Donostia", "Miskolc",

            "Arad", "Lille", "Berezniki", "Kramatorsk", "Sunderland", "Luton", "Reggio di Calabria", "Yuzhno-Sahalinsk", "Saarbrucken", "Banja Luka",
            "Hamm", "Bielsko-Biala", "Kragujevac", "Volgodonsk", "Turku", "Modena", "Baranovici", "Portsmouth", "Olsztyn", "Novi Sad",
            "Herne", "Amadora", "Balti", "Mulheim", "Patrai", "Norwich", "Saint-Etienne", "Geneva", "Split", "Szeged",
            "Abakan", "Almeria", "Swansea", "Parma", "Groningen", "Maykop", "Sibiu", "Armavir", "Miass", "Plzen",
            "Burgos", "Osnabruck", "Solingen", "Cagliari", "Ludwigshafen", "Melitpol'", "Lyubercy", "Pecs", "Rzeszow", "Targu Mures",
            "Leverkusen", "Basel", "Bournemouth", "Ruse", "Livorno", "Southend-on-Sea", "Toulon", "Rubtsovsk", "Breda", "Kovrov",
            "Kerch", "Salamanca", "Perugia", "Salavat", "Oldenburg", "Mytishchi", "Apeldoorn", "Nahodka", "Ussuriysk", "Grenoble",

            "Foggia", "Nijmegen", "Borisov", "Swindon", "Albacete", "Angers", "Rijeka", "Brest", "Neuss", "Enschede",
            "Kolomna", "Baia Mare", "Almere", "Dundee", "Le Mans", "Haarlem", "Dijon", "Blackpool", "Buzau", "Castello",
            "Reggio nell'Emilia", "Poole", "Elektrostal", "Nikopol'", "Odense", "Salzburg", "Middlesbrough", "Peterborough", "Batumi", "Tighina",
            "Kolpino", "Stara Zagora", "Huddersfield", "Rybnik", "Huelva", "Salerno", "Trondheim", "Almetyevsk", "Murom", "Ravenna",
            "Cadiz", "Arnhem", "Bolton", "Heidelberg", "Paderborn", "Dimitrovgrad", "Clermont-Ferrand", "Aix-en-Provence", "Podgorica", "Badajoz",
            "Zaanstad", "Darmstadt", "Leon", "Novomoskovsk", "Siauliai", "Pervouralsk", "Amiens", "Nimes", "Pinsk", "Iraklion",
            "Norilsk", "Pyatigorsk", "Nevinnomyssk", "Tours", "Walbrzych", "Gyor", "Stockport", "Himki", "Larissa", "Limoges",

            "Balashiha", "Rimini", "Ferrara", "Korolyov"};

    // arrays with the country of each city above, at the same index
    public final static String europeCountries[] = {"Russia", "United Kingdom", "Russia", "Germany", "Spain", "Italy", "Ukraine", "France", "Romania", "Hungary",
            "Belarus", "Germany", "Poland", "Austria", "Spain", "Ukraine", "Russia", "Georgia", "Russia", "Italy",
            "Russia", "Sweden", "Czech Republic", "Germany", "Russia", "Russia", "Yugoslavia", "Russia", "Denmark", "Russia",
            "Bulgaria", "Russia", "Ukraine", "Ukraine", "Russia", "Russia", "Ireland", "Italy", "Ukraine", "Russia",

            "United Kingdom", "Germany", "Belgium", "Russia", "Italy", "Russia", "Russia", "Ukraine", "France", "Norway",
            "Poland", "Ukraine", "Croatia", "Greece", "Spain", "Poland", "Russia", "Latvia", "Netherlands", "Moldova",
            "Spain", "Ukraine", "Italy", "Russia", "Russia", "Germany", "Russia", "Poland", "Italy", "Russia",
            "United Kingdom", "Spain", "Russia", "Russia", "Russia", "Germany", "Netherlands", "Germany", "Poland", "Russia",

            "Germany", "Finland", "Germany", "Portugal", "Russia", "Lithuania", "Spain", "Russia", "Russia", "Germany",
            "Russia", "Russia", "Germany", "Germany", "Russia", "Russia", "Sweden", "Belarus", "Russia", "Ukraine",
            "Russia", "Russia", "Germany", "Russia", "Ukraine", "United Kingdom", "Russia", "Russia", "Poland", "Russia",
            "Ukraine", "Russia", "Russia", "Macedonia", "Slovakia", "France", "Belgium", "Russia", "Bosnia", "Russia",
            "Russia", "United Kingdom", "United Kingdom", "Poland", "Germany", "Germany", "United Kingdom", "Greece", "France", "Albania",

            "United Kingdom", "Germany", "Estonia", "Russia", "Poland", "Ukraine", "Lithuania", "United Kingdom", "Italy", "Czech Republic",
            "Italy", "Belarus", "Ukraine", "Russia", "Germany", "Spain", "Russia", "Spain", "Russia", "Russia",
            "Russia", "Belarus", "Romania", "Poland", "Russia", "Spain", "Spain", "Russia", "Ukraine", "Russia",
            "Russia", "Romania", "Ukraine", "Romania", "Bulgaria", "Italy", "Romania", "Russia", "Russia", "Poland",

            "Russia", "France", "Switzerland", "Romania", "Italy", "Ukraine", "Russia", "Germany", "Spain", "United Kingdom",
            "Czech Republic", "Romania", "Spain", "Bulgaria", "Russia", "Belarus", "Russia", "Germany", "Romania", "Russia",
            "United Kingdom", "Ukraine", "Russia", "Germany", "Belarus", "Ukraine", "Russia", "Ukraine", "United Kingdom", "United Kingdom",
            "Ukraine", "Russia", "Ukraine", "Spain", "Ukraine", "Poland", "Russia", "Russia", "Spain", "Russia",
            "Russia", "Russia", "United Kingdom", "France", "Germany", "Germany", "Russia", "Russia", "Russia", "Italy",

            "United Kingdom", "France", "Spain", "Georgia", "Russia", "United Kingdom", "Germany", "Germany", "Germany", "Portugal",
            "Russia", "Ukraine", "Italy", "Poland", "United Kingdom", "Ukraine", "Ukraine", "Slovenia", "Germany", "Italy",
            "United Kingdom", "Ukraine", "Poland", "Germany", "Romania", "United Kingdom", "Russia", "Germany", "Slovakia", "Spain",
            "Sweden", "Ukraine", "Germany", "Spain", "Germany", "Germany", "Poland", "Ukraine", "Russia", "Russia",

            "Russia", "Ukraine", "Netherlands", "Germany", "Romania", "Ukraine", "Russia", "Poland", "Germany", "France",
            "Russia", "United Kingdom", "Russia", "Belarus", "Russia", "Finland", "Russia", "Russia", "Russia", "Austria",
            "United Kingdom", "Belgium", "Germany", "Spain", "Russia", "Romania", "Denmark", "Russia", "Spain", "France",
            "Ukraine", "Italy", "Romania", "Germany", "United Kingdom", "Italy", "Russia", "France", "Poland", "Hungary",

            "Moldova", "Italy", "Poland", "Poland", "Russia", "Germany", "Ukraine", "Russia", "Germany", "Netherlands",
            "Belgium", "Spain", "Norway", "Spain", "Finland", "Russia", "Russia", "Germany", "Germany", "Lithuania",
            "Yugoslavia", "Netherlands", "Germany", "Bulgaria", "Russia", "Russia", "Italy", "Spain", "Romania", "Germany",
            "France", "Russia", "Russia", "Russia", "Russia", "United Kingdom", "Ireland", "United Kingdom", "Finland", "Spain",

            "Austria", "France", "Yugoslavia", "Spain", "Spain", "Belgium", "United Kingdom", "Russia", "Spain", "Hungary",
            "Romania", "France", "Russia", "Ukraine", "United Kingdom", "United Kingdom", "Italy", "Russia", "Germany", "Bosnia",
            "Germany", "Poland", "Yugoslavia", "Russia", "Finland", "Italy", "Belarus", "United Kingdom", "Poland", "Yugoslavia",
            "Germany", "Portugal", "Moldova", "Germany", "Greece", "United Kingdom", "France", "Switzerland", "Croatia", "Hungary",

            "Russia", "Spain", "United Kingdom", "Italy", "Netherlands", "Russia", "Romania", "Russia", "Russia", "Czech Republic",
            "Spain", "Germany", "Germany", "Italy", "Germany", "Ukraine", "Russia", "Hungary", "Poland", "Romania",
            "Germany", "Switzerland", "United Kingdom", "Bulgaria", "Italy", "United Kingdom", "France", "Russia", "Netherlands", "Russia",
            "Ukraine", "Spain", "Italy", "Russia", "Germany", "Russia", "Netherlands", "Russia", "Russia", "France",

            "Italy", "Netherlands", "Belarus", "United Kingdom", "Spain", "France", "Croatia", "France", "Germany", "Netherlands",
            "Russia", "Romania", "Netherlands", "United Kingdom", "France", "Netherlands", "France", "United Kingdom", "Romania", "Spain",
            "Italy", "United Kingdom", "Russia", "Ukraine", "Denmark", "Austria", "United Kingdom", "United Kingdom", "Georgia", "Moldova",
            "Russia", "Bulgaria", "United Kingdom", "Poland", "Spain", "Italy", "Norway", "Russia", "Russia", "Italy",

            "Spain", "Netherlands", "United Kingdom", "Germany", "Germany", "Russia", "France", "France", "Yugoslavia", "Spain",
            "Netherlands", "Germany", "Spain", "Russia", "Lithuania", "Russia", "France", "France", "Belarus", "Greece",
            "Russia", "Russia", "Russia", "France", "Poland", "Hungary", "United Kingdom", "Russia", "Greece", "France",

            "Russia", "Italy", "Italy", "Russia"};

    /**
     * City half of the North American pair, read only by case 0 of getDestination. Index i here
     * belongs with index i of northAmericanCountries, so a city must be inserted or removed
     * together with its country at the same position, or every later pair shifts by one. For
     * example, index 24 holds "Montreal" and the country array holds "Canada" at 24, so drawing 24
     * gives "Montreal, Canada". Names such as "San Jose" occur at more than one index; each
     * occurrence is a separate entry with its own country and its own share of the draws.
     */
    public final static String northAmericanCities[] = {"Mexico City", "New York", "Los Angeles", "Chicago", "Toronto", "Havana", "Santo Domingo",
            "Houston", "Guadalajara", "Ecatepec", "Philadelphia", "Nezahualcoyotl", "Phoenix", "Puebla", "San Diego", "Monterrey",
            "Dallas", "San Antonio", "Tegucigalpa", "Tijuana", "Ciudad Ju‡rez", "Managua", "Guatemala", "Port-au-Prince", "Montreal", "Leon",
            "Detroit", "Naucalpan", "Zapopan", "San Jose", "Calgary", "Tlalnepantla", "Indianapolis", "San Francisco", "Jacksonville", "Columbus",
            "Guadalupe", "Merida", "Chihuahua", "Edmonton", "Austin", "Memphis", "Baltimore", "Acapulco", "Winnipeg", "San Luis Potos’",
            "Mexicali", "Milwaukee", "Boston", "Aguascalientes", "Hermosillo", "Mississauga", "El Paso", "Kingston", "Nashville", "Denver",
            "Seattle", "Washington", "Culiacan", "Charlotte", "Fort Worth", "Saltillo", "Santiago de Cuba", "Portland", "Morelia", "Vancouver",
            "Queretaro", "Torreon", "Las Vegas", "Tucson", "Oklahoma City", "San Salvador", "New Orleans", "San Pedro Sula", "Cleveland", "Tlaquepaque",
            "Long Beach", "Santiago", "Albuquerque", "Kansas City", "Fresno", "Virginia Beach", "Atlanta", "Panama City", "San Juan", "Toluca",

            "Sacramento", "Mesa", "Durango", "Oakland", "Veracruz", "Cancun", "Tulsa", "Tuxtla Gutierrez", "Omaha", "Minneapolis",
            "Colorado Springs", "Miami", "Matamoros", "Honolulu", "Reynosa", "San Jose", "Saint Louis", "Cuernavaca", "London", "Wichita",
            "Camaguey", "Ottawa", "Santa Ana", "Hamilton", "Arlington", "Villahermosa", "Xalapa", "Mazatlan", "Anaheim", "Laval",
            "Pittsburgh", "Cincinnati", "Tampico", "Irapuato", "Surrey", "Toledo", "Tampa", "Nuevo Laredo", "Holguin", "Buffalo",
            "Saint Paul", "Aurora", "Brampton", "Corpus Christi", "Raleigh", "Ciudad Obregon", "Newark", "Guantanamo", "Celaya", "Lexington-Fayette",
            "Anchorage", "Ciudad Victoria", "Riverside", "Tepic", "Louisville", "Oaxaca", "Saint Petersburg", "Bakersfield", "Stockton", "Santa Clara",

            "Birmingham", "Jersey City", "Norfolk", "Ensenada", "Coatzacoalcos", "Hialeah", "Greensboro", "Glendale", "Plano", "Baton Rouge",
            "Pachuca", "Lincoln", "Uruapan", "Garland", "Rochester", "Akron", "Scottsdale", "Windsor", "Los Mochis", "Madison",
            "Fremont", "Augusta-Richmond", "Fort Wayne", "Bayamon", "Lubbock", "Monclova", "Chesapeake", "Campeche", "Montgomery", "Richmond",
            "Shreveport", "Paradise", "Mobile", "Glendale", "Spokane", "Des Moines", "Grand Rapids", "Irving", "Tacoma", "Yonkers",

            "Saskatoon", "Reno", "Huntington Beach", "Tehuacan", "Arlington", "Columbus", "Burnaby", "Modesto", "Durham", "Boise City",
            "Orlando", "Kitchener", "Winston-Salem", "San Bernardino", "Henderson", "Salt Lake City", "Jackson", "Markham", "Chandler", "Little Rock",
            "Bayamo", "Newport News", "Laredo", "Regina", "La Romana", "Amarillo", "Nassau", "Chula Vista", "Knoxville", "Providence",
            "Pinar del Rio", "Oxnard", "Worcester", "La Paz", "Tapachula", "Carolina", "Quebec", "Garden Grove", "Sunrise Manor", "Cienfuegos",
            "Tempe", "Dayton", "Oceanside", "Santa Ana", "Poza Rica", "Ontario", "Huntsville", "Chattanooga", "San Pedro de Macoris", "Leon",
            "Ponce", "Fort Lauderdale", "Tallahassee", "Chetumal", "Salinas", "Santa Clarita", "Richmond", "Springfield", "Nogales", "Pomona",

            "Springfield", "Rockford", "Santa Rosa", "Paterson", "Lakewood", "Overland Park", "Hampton", "Syracuse", "Kansas City", "Burlington",
            "Irvine", "Vancouver", "Metairie", "Pasadena", "Moreno Valley", "Cuautla", "Las Tunas", "Brownsville", "Aurora", "Oshawa",
            "Hollywood", "Hayward", "San Miguel", "Salamanca", "Vaughan", "Pembroke Pines", "Matanzas", "Torrance", "Bridgeport", "Eugene",
            "Saint Catharines", "Salem", "Cordoba", "Warren", "Oakville", "Pasadena", "Escondido", "Savannah", "Sunnyvale", "San Luis R’o Colorado",
            "Chilpancingo", "Puerto Vallarta", "Colima", "San Francisco de Macoris", "Fontana", "Orange", "Grand Prairie", "Alexandria", "Rancho Cucamonga", "Ciudad del Carmen",
            "Longueuil", "Naperville", "Fullerton", "Mesquite", "Corona", "East Los Angeles", "Zamora", "Spring Valley", "Flint", "Sterling Heights",

            "Concord", "Sioux Falls", "Fayetteville", "New Haven", "Chinandega", "Fort Collins", "Piedras Negras", "Nepean", "Topeka", "Evansville",
            "Sancti Spiritus", "Hartford", "Cap-Haitien", "Elizabeth", "Thunder Bay", "Lancaster", "Cedar Rapids", "Coral Springs", "Orizaba", "Manzanillo",
            "Thousand Oaks", "Abilene", "Lansing", "Vallejo", "Palmdale", "Quezaltenango", "Ciego de Avila", "Columbia", "El Monte", "Stamford",

            "Beaumont", "Waco", "Cape Breton", "Halifax", "Gilbert", "Inglewood", "Ann Arbor", "Independence", "Simi Valley", "Peoria",
            "Peoria", "Masaya", "Carrollton", "Springfield", "La Ceiba", "Clearwater", "West Valley City", "Bellevue", "Gloucester", "Costa Mesa",
            "Palma Soriano", "San Cristobal", "Puerto Plata", "El Progreso", "Hidalgo", "Lafayette", "Navajoa", "MacAllen", "Downey", "Manchester",
            "Richmond Hill", "Ciudad Valles", "South Bend", "Cambridge", "Provo", "Waterbury", "West Covina", "Wichita Falls", "Zacatecas", "Joliet",
            "Iguala", "Abbotsford", "Arvada", "Pueblo", "Allentown", "Daly City", "Lowell", "Guaymas", "Delicias", "Norwalk",
            "La Vega", "Athens-Clarke", "Westminster", "Clarksville", "Cape Coral", "Coquitlam", "Berkeley", "Santa Clara", "Saanich", "Gary",

            "San Cristobal de las Casas", "Erie", "San Buenaventura", "Green Bay", "Portsmouth", "Guelph", "Burbank", "Gatineau", "Cambridge", "Richmond",
            "Macon", "Livonia"};

    /**
     * Country half of the North American pair. getDestination only reads it with an index from
     * nextInt(northAmericanCities.length), so the index range comes from the city array's length,
     * not from this array's. This array must therefore hold at least as many entries as the city
     * array, or a draw near the top throws ArrayIndexOutOfBoundsException. Index 29 here is
     * "United States", which goes with "San Jose" at index 29 of the city array, giving "San Jose,
     * United States".
     */
    public final static String northAmericanCountries[] = {"Mexico", "United States", "United States", "United States", "Canada", "Cuba", "Dominican Republic", "United States", "Mexico", "Mexico",
            "United States", "Mexico", "United States", "Mexico", "United States", "Mexico", "United States", "United States", "Honduras", "Mexico",
            "Mexico", "Nicaragua", "Guatemala", "Haiti", "Canada", "Mexico", "United States", "Mexico", "Mexico", "United States",
            "Canada", "Mexico", "United States", "United States", "United States", "United States", "Mexico", "Mexico", "Mexico", "Canada",
            "United States", "United States", "United States", "Mexico", "Canada", "Mexico", "Mexico", "United States", "United States", "Mexico",
            "Mexico", "Canada", "United States", "Jamaica", "United States", "United States", "United States", "United States", "Mexico", "United States",
            "United States", "Mexico", "Cuba", "United States", "Mexico", "Canada", "Mexico", "Mexico", "United States", "United States",

            "United States", "El Salvador", "United States", "Honduras", "United States", "Mexico", "United States", "Dominican Republic", "United States", "United States",
            "United States", "United States", "United States", "Panama", "Puerto Rico", "Mexico", "United States", "United States", "Mexico", "United States",
            "Mexico", "Mexico", "United States", "Mexico", "United States", "United States", "United States", "United States", "Mexico", "United States",
            "Mexico", "Costa Rica", "United States", "Mexico", "Canada", "United States", "Cuba", "Canada", "United States", "Canada",
            "United States", "Mexico", "Mexico", "Mexico", "United States", "Canada", "United States", "United States", "Mexico", "Mexico",
            "Canada", "United States", "United States", "Mexico", "Cuba", "United States", "United States", "United States", "Canada", "United States",

            "United States", "Mexico", "United States", "Cuba", "Mexico", "United States", "United States", "Mexico", "United States", "Mexico",
            "United States", "Mexico", "United States", "United States", "United States", "Cuba", "United States", "United States", "United States", "Mexico",
            "Mexico", "United States", "United States", "United States", "United States", "United States", "Mexico", "United States", "Mexico", "United States",
            "United States", "United States", "United States", "Canada", "Mexico", "United States", "United States", "United States", "United States", "Puerto Rico", "United States", "Mexico", "United States",
            "Mexico", "United States", "United States", "United States", "United States", "United States", "United States", "United States", "United States", "United States",

            "United States", "United States", "United States", "Canada", "United States", "United States", "Mexico", "United States", "United States", "Canada",
            "United States", "United States", "United States", "United States", "Canada", "United States", "United States", "United States", "United States", "United States",
            "Canada", "United States", "United States", "Cuba", "United States", "United States", "Canada", "Dominican Republic", "United States", "Bahamas",
            "United States", "United States", "United States", "Cuba", "United States", "United States", "Mexico", "Mexico", "Puerto Rico", "Canada",

            "United States", "United States", "Cuba", "United States", "United States", "United States", "El Salvador", "Mexico", "United States", "United States",
            "United States", "Dominican Republic", "Nicaragua", "Puerto Rico", "United States", "United States", "Mexico", "United States", "United States", "Canada",
            "United States", "Mexico", "United States", "United States", "United States", "United States", "United States", "United States", "United States", "United States",

            "United States", "United States", "Canada", "United States", "United States", "United States", "United States", "United States", "Mexico", "Cuba",
            "United States", "United States", "Canada", "United States", "United States", "El Salvador", "Mexico", "Canada", "United States", "Cuba",
            "United States", "United States", "United States", "Canada", "United States", "Mexico", "United States", "Canada", "United States", "United States",

            "United States", "United States", "Mexico", "Mexico", "Mexico", "Mexico", "Dominican Republic", "United States", "United States", "United States",
            "United States", "United States", "Mexico", "Canada", "United States", "United States", "United States", "United States", "United States", "Mexico",

            "United States", "United States", "United States", "United States", "United States", "United States", "United States", "Nicaragua", "United States", "Mexico",
            "Canada", "United States", "United States", "Cuba", "United States", "Haiti", "United States", "Canada", "United States", "United States",

            "United States", "Mexico", "Cuba", "United States", "United States", "United States", "United States", "United States", "Guatemala", "Cuba",
            "United States", "United States", "United States", "United States", "United States", "Canada", "Canada", "United States", "United States", "United States",

            "United States", "United States", "United States", "United States", "Nicaragua", "United States", "United States", "Honduras", "United States", "United States",
            "United States", "Canada", "United States", "Cuba", "Dominican Republic", "Dominican Republic", "Honduras", "Mexico", "United States", "Mexico",

            "United States", "United States", "United States", "Canada", "Mexico", "United States", "Canada", "United States", "United States", "United States",
            "United States", "Mexico", "United States", "Mexico", "Canada", "United States", "United States", "United States", "United States", "United States",

            "Mexico", "Mexico", "United States", "Dominican Republic", "United States", "United States", "United States", "United States", "Canada", "United States",
            "United States", "Canada", "United States", "Mexico", "United States", "United States", "United States", "United States", "Canada", "United States",
            "Canada", "United States", "United States", "United States", "United States" };

    /**
     * South American cities, read only by case 1. The pairing with southAmericanCountries is
     * purely positional: index 5 is "Santiago" and southAmericanCountries[5] is "Chile", so a draw
     * of 5 yields "Santiago, Chile". Some names here, such as "Santiago" or "Cordoba", also appear
     * in other continents' lists. Nothing compares strings across lists, so the same city text can
     * come out of different switch branches, possibly with different countries.
     */
    public final static String southAmericanCities[] = {"Buenos Aires", "Sao Paulo", "Lima", "Bogota", "Rio de Janeiro", "Santiago", "Salvador", "Belo Horizonte", "Fortaleza", "Cali",
            "Guayaquil", "Brasilia", "Medellin", "Maracaibo", "Caracas", "Quito", "Curitiba", "Manaus", "La Paz", "Recife",
            "Cordoba", "Valencia", "Montevideo", "Porto Alegre", "Belem", "Barranquilla", "Rosario", "Santa Cruz", "Goiania", "Guarulhos",
            "Campinas", "Mendoza", "Nova Iguacu", "Sao Goncalo", "Barquisimeto", "Sao Luis", "Cartagena", "Maceio", "La Plata", "Duque de Caxias",
            "Tucuman", "Ciudad Guayana", "Natal", "Arequipa", "Sao Bernardo do Campo", "Teresina", "Campo Grande", "Mar del Plata", "Osasco", "Santo Andre",
            "Cucuta", "Joao Pessoa", "Jaboatao", "Trujillo", "Cochabamba", "Contagem", "Sao Jose dos Campos", "Asuncion", "Bucaramanga", "Ribeirao Preto",
            "Salta", "Sorocaba", "Uberlandia", "Cuiaba", "Petare", "Santa Fe", "Chiclayo", "Aracaju", "Maracay", "Niteroi",
            "Puente Alto", "Sao Joao de Meriti", "Juiz de Fora", "Belford Roxo", "Londrina", "Feira de Santana", "Joinville", "San Juan", "Santos",

            "Ananindeua", "Concepci—n", "Ibague", "Resistencia", "Neuquen", "Santiago del Estero", "Pereira", "Campos", "Maua", "Diadema",
            "Santa Marta", "Olinda", "Vila Velha", "Aparecida de Goiania", "Piura", "Vi–a del Mar", "Ciudad Bolivar", "Bello", "Pasto", "Carapicuiba",
            "Sao Jose do Rio Preto", "Florianopolis", "Caxias do Sul", "Iquitos", "Barcelona", "Serra", "Manizales", "Campina Grande", "Corrientes", "Piracicaba",
            "Cariacica", "Bauru", "Temuco", "Betim", "Neiva", "Canoas", "Sao Vicente", "Soledad", "Moji das Cruzes", "Jundiai",
            "Pelotas", "Bahia Blanca", "Vitoria", "Montes Claros", "Maturin", "Valpara’so", "Macapa", "Turmero", "Armenia", "Chimbote",
            "Talcahuano", "Anapolis", "Posadas", "Maringa", "Franca", "Cumana", "Itaquaquecetuba", "Porto Velho", "Villavicencio", "San Cristobal",

            "Huancayo", "Ciudad del Este", "Soacha", "Guaruja", "Cusco", "Valledupar", "Ponta Grossa", "Antofagasta", "Cuenca", "Petropolis",
            "Paulista", "Merida", "Ribeirao das Neves", "San Bernardo", "Foz do Iguacu", "Blumenau", "Jujuy", "Parana", "Limeira", "Barinas",
            "Monteria", "Uberaba", "Volta Redonda", "Itagui", "Governador Valadares", "Caucaia", "Novo Hamburgo", "Suzano", "Rio Branco", "Taubate",
            "Cascavel", "Santa Maria", "Sincelejo", "Pucallpa", "Rancagua", "Vitoria da Conquista", "Palmira", "Buenaventura", "Viamao", "Tacna",
            "Floridablanca", "Formosa", "Varzea Grande", "Caruaru", "Georgetown", "Imperatriz", "Barueri", "Gravatai", "Boa Vista", "Ipatinga",
            "Paramaribo", "Machala", "Embu", "Juazeiro do Norte", "Cabimas", "Praia Grande", "Arica", "Popayan", "Sumare", "Taboao da Serra",

            "Mage", "Chill‡n", "Oruro", "Sucre", "Talca", "Mossoro", "Santa Luzia", "Iquique", "Sao Leopoldo", "Marilia",
            "Itabuna", "Sao Jose dos Pinhais", "Presidente Prudente", "Jacarei", "Santo Domingo", "Sao Carlos", "Santarem", "Alvorada", "Puerto la Cruz", "Americana",
            "Sete Lagoas", "Puerto Cabello", "Colombo", "Ica", "Barrancabermeja", "Sullana", "Divinopolis", "Portoviejo", "Rio Grande", "Maracanau",
            "Itaborai", "Sao Jose", "Acarigua", "Araraquara", "Catamarca", "Los \u00e7ngeles", "Petrolina", "Itapevi", "Ambato", "Santa Barbara d'Oeste",
            "Manta", "Rio Cuarto", "Rio Claro", "Puerto Montt", "Passo Fundo", "Aracatuba", "Barra Mansa", "Cachoeiro de Itapemirim", "Dos Quebradas", "Guacara",

            "Hortolandia", "Comodoro Rivadavia", "Camacari", "Osorno", "Coquimbo", "Ilheus", "Tulua", "Lages", "Arapiraca", "Criciuma",
            "Santa Teresa", "Cotia", "Juliaca", "San Nicolas", "Indaiatuba", "Nova Friburgo", "Nilopolis", "Dourados", "Calama", "Coro",
            "La Serena", "San Luis", "Ferraz de Vasconcelos", "Itajai", "Rondonopolis", "Palmas", "Guarapuava", "La Rioja", "Francisco Morato", "Chapeco",
            "Envigado", "Sobral", "Luziania", "Concordia", "Sao Caetano do Sul", "Nossa Senhora do Socorro", "Valdivia", "Tarija", "Maraba", "Huanuco",
            "Guanare", "Cabo de Santo Agostinho", "Pocos de Caldas", "Ibirite", "Camaragibe", "Itapecerica da Serra", "Potosi", "Punta Arenas", "Copiap—", "Juazeiro",
            "Milagro", "Cartago", "Esmeraldas", "Macae", "Parnaiba", "Jequie", "Itu", "Quevedo", "Castanhal", "Paranagua",

            "Queimados", "Valera", "El Tigre", "Riobamba", "Ocumare del Tuy", "Quilpu\u017d", "Chincha Alta", "Loja", "Sapucaia", "Barreiras",
            "Angra dos Reis", "Quillacollo", "Pindamonhangaba", "Ibarra", "Curic—", "Sabara", "Carupano", "Mogi Guacu", "Uruguaiana", "Girardot",
            "Teresopolis", "Parnamirim", "Calabozo", "Lauro de Freitas", "San Rafael", "Itapetininga", "Timon", "Maicao", "Braganca Paulista", "Patos de Minas",
            "Alagoinhas", "Florencia", "San Carlos de Bariloche", "Punto Fijo", "Buga", "Sogamoso", "Rio Verde", "Cachoeirinha", "Cubatao", "Cua",
            "Jau", "San Fernando", "Trelew", "Ayacucho", "Barbacena", "Araguaina", "Tarapoto", "Tunja", "Caxias", "Cabo Frio",

            "Varginha", "Tandil", "Botucatu", "Ribeirao Pires", "Pinhais", "Catanduva", "Garanhuns", "Mercedes", "Santa Rita", "Jaragua do Sul",
            "Palhoca", "Teixeira de Freitas", "Carora", "Conselheiro Lafaiete", "Franco da Rocha", "Pouso Alegre", "Apucarana", "Teofilo Otoni", "Vitoria de Santo Antao", "Melipilla",
            "Talara", "Resende", "Cajamarca", "Ovalle"};

    /**
     * Country half of the South American pair, indexed with the range of southAmericanCities. Each
     * array is its own literal and nothing ties the two lengths together, so any edit to the city
     * list needs the matching edit here at the same position. For example, index 0 "Argentina"
     * goes with "Buenos Aires", and index 3 "Colombia" goes with "Bogota". If a country is added
     * or dropped in the middle, every later city is printed with its neighbour's country; no error
     * is raised.
     */
    public final static String southAmericanCountries[] = {"Argentina", "Brazil", "Peru", "Colombia", "Brazil", "Chile", "Brazil", "Brazil", "Brazil", "Colombia",
            "Ecuador", "Brazil", "Colombia", "Venezuela", "Venezuela", "Ecuador", "Brazil", "Brazil", "Bolivia", "Brazil",
            "Argentina", "Venezuela", "Uruguay", "Brazil", "Brazil", "Colombia", "Argentina", "Bolivia", "Brazil", "Brazil",
            "Brazil", "Argentina", "Brazil", "Brazil", "Venezuela", "Brazil", "Colombia", "Brazil", "Argentina", "Brazil",
            "Argentina", "Venezuela", "Brazil", "Peru", "Brazil", "Brazil", "Brazil", "Argentina", "Brazil", "Brazil",

            "Colombia", "Brazil", "Brazil", "Peru", "Bolivia", "Brazil", "Brazil", "Paraguay", "Colombia", "Brazil",
            "Argentina", "Brazil", "Brazil", "Brazil", "Venezuela", "Argentina", "Peru", "Brazil", "Venezuela", "Brazil",
            "Chile", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Argentina", "Brazil", "Brazil",

            "Chile", "Colombia", "Argentina", "Argentina", "Argentina", "Colombia", "Brazil", "Brazil", "Brazil", "Colombia",
            "Brazil", "Brazil", "Brazil", "Peru", "Chile", "Venezuela", "Colombia", "Colombia", "Brazil", "Brazil",
            "Brazil", "Brazil", "Peru", "Venezuela", "Brazil", "Colombia", "Brazil", "Argentina", "Brazil", "Brazil",
            "Brazil", "Chile", "Brazil", "Colombia", "Brazil", "Brazil", "Colombia", "Brazil", "Brazil", "Brazil",

            "Argentina", "Brazil", "Brazil", "Venezuela", "Chile", "Brazil", "Venezuela", "Colombia", "Peru", "Chile",
            "Brazil", "Argentina", "Brazil", "Brazil", "Venezuela", "Brazil", "Brazil", "Colombia", "Venezuela", "Peru",
            "Paraguay", "Colombia", "Brazil", "Peru", "Colombia", "Brazil", "Chile", "Ecuador", "Brazil", "Brazil",
            "Venezuela", "Brazil", "Chile", "Brazil", "Brazil", "Argentina", "Argentina", "Brazil", "Venezuela", "Colombia",
            "Brazil", "Brazil", "Colombia", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil",

            "Brazil", "Colombia", "Peru", "Chile", "Brazil", "Colombia", "Colombia", "Brazil", "Peru", "Colombia",
            "Argentina", "Brazil", "Brazil", "Guyana", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Suriname",
            "Ecuador", "Brazil", "Brazil", "Venezuela", "Brazil", "Chile", "Colombia", "Brazil", "Brazil", "Brazil",

            "Chile", "Bolivia", "Bolivia", "Chile", "Brazil", "Brazil", "Chile", "Brazil", "Brazil", "Brazil",
            "Brazil", "Brazil", "Brazil", "Ecuador", "Brazil", "Brazil", "Brazil", "Venezuela", "Brazil", "Brazil",
            "Venezuela", "Brazil", "Peru", "Colombia", "Peru", "Brazil", "Ecuador", "Brazil", "Brazil", "Brazil",

            "Brazil", "Venezuela", "Brazil", "Argentina", "Chile", "Brazil", "Brazil", "Ecuador", "Brazil", "Ecuador",
            "Argentina", "Brazil", "Chile", "Brazil", "Brazil", "Brazil", "Brazil", "Colombia", "Venezuela", "Brazil",
            "Argentina", "Brazil", "Chile", "Chile", "Brazil", "Colombia", "Brazil", "Brazil", "Brazil", "Venezuela",

            "Brazil", "Peru", "Argentina", "Brazil", "Brazil", "Brazil", "Brazil", "Chile", "Venezuela", "Chile",
            "Argentina", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Argentina", "Brazil", "Brazil", "Colombia",
            "Brazil", "Brazil", "Argentina", "Brazil", "Brazil", "Chile", "Bolivia", "Brazil", "Peru", "Venezuela",

            "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Bolivia", "Chile", "Chile", "Brazil", "Ecuador",
            "Colombia", "Ecuador", "Brazil", "Brazil", "Brazil", "Brazil", "Ecuador", "Brazil", "Brazil", "Brazil",

            "Venezuela", "Venezuela", "Ecuador", "Venezuela", "Chile", "Peru", "Ecuador", "Brazil", "Brazil", "Brazil",
            "Bolivia", "Brazil", "Ecuador", "Chile", "Brazil", "Venezuela", "Brazil", "Brazil", "Colombia", "Brazil",
            "Brazil", "Venezuela", "Brazil", "Argentina", "Brazil", "Brazil", "Colombia", "Brazil", "Brazil", "Brazil",

            "Colombia", "Argentina", "Venezuela", "Colombia", "Colombia", "Brazil", "Brazil", "Brazil", "Venezuela", "Brazil",
            "Venezuela", "Argentina", "Peru", "Brazil", "Brazil", "Peru", "Colombia", "Brazil", "Brazil", "Brazil",

            "Argentina", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Argentina", "Brazil", "Brazil", "Brazil",
            "Brazil", "Venezuela", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Brazil", "Chile", "Peru",
            "Brazil", "Peru", "Chile" };

    /**
     * Oceania cities, the shortest list at 23 entries, read by case 5 and by default. Case 5 is
     * chosen with chance 1/6, and then one of these 23 with chance 1/23, so each entry here comes
     * up with chance 1/138 per call. That is far higher than the chance of any single entry in the
     * much longer European or Asian lists. For example, nextInt(23) returning 6 picks "Auckland".
     */
    public final static String oceaniaCities[] = {"Sydney", "Melbourne", "Brisbane", "Perth", "Adelaide", "Newcastle", "Auckland", "Gold Coast", "Canberra", "Christchurch",
            "Port Moresby", "Wollongong", "Sunshine Coast", "Hobart", "Suva", "Wellington", "Geelong", "Townsville", "Cairns", "Dunedin",
            "Hamilton", "Lae", "Launceston"};

    /**
     * Countries for the Oceania cities, same positions. Indices 0 to 5 are all "Australia" and
     * index 6 is "New Zealand", so the draw of 6 above yields "Auckland, New Zealand". A draw of
     * 10 gives "Port Moresby" with "Papua New Guinea". Inserting an entry here without one at the
     * same position in oceaniaCities would change the country printed for every later city.
     */
    public final static String oceaniaCountries[] = {"Australia", "Australia", "Australia", "Australia", "Australia", "Australia", "New Zealand", "Australia", "Australia", "New Zealand",
            "Papua New Guinea", "Australia", "Australia", "Australia", "Fiji", "New Zealand", "Australia", "Australia", "Australia", "New Zealand",
            "New Zealand", "Papua New Guinea", "Australia"};

    /**
     * Asian cities, read only by case 4. Several names also appear in europeCities. For example,
     * "Moscow" is at index 9 here and index 0 there, and both are paired with "Russia". The string
     * "Moscow, Russia" can therefore come from case 2 or case 4, and its total chance per call is
     * the sum of the two paths. Index 10 is "Tokyo", which pairs with "Japan" to give "Tokyo,
     * Japan".
     */
    public final static String asianCities[] = {"Mumbai", "Seoul", "Jakarta", "Karachi", "Manila", "Delhi", "Istanbul", "Shanghai", "Dhaka", "Moscow",
            "Tokyo", "Tehran", "Beijing", "Bangkok", "Lahore", "Baghdad", "Calcutta", "Sankt Peterburg", "Bangalore", "Tianjin",
            "Chennai (Madras)", "Singapore", "Pusan", "Yangon", "Wuhan", "Riyadh", "Ahmadabad", "Yokohama", "Hyderabad", "Shenyang",
            "Guangzhou", "Ho Chi Minh City (Saigon)", "Ankara", "Bandung", "Harbin", "Surabaya", "Pyongyang", "Taipei", "Jiddah", "Xian",
            "Osaka", "Pune", "Kanpur", "Chittagong", "Taegu", "Surat", "Incheon", "Jaipur", "Izmir", "Chongqing",
            "Kowloon", "Nagoya", "Lucknow", "Faisalabad", "Tashkent", "Kabul", "Nagpur", "Medan", "Mashhad", "Chengdu",
            "Aleppo (Halab)", "Changchun", "Taiyuan", "Damascus", "Nanjing", "Sapporo", "Jinan", "Dalian", "Sana'a", "Indore",
            "Rawalpindi", "Mecca", "Kaohsiung", "Kyoto", "Kobe", "Palembang", "Bhopal", "Qingdao", "Kuala Lumpur", "Lanzhou",

            "Ludhiana", "Patna", "Novosibirsk", "Taejeon", "Fushun", "Hanoi", "Kwangju", "Esfahan", "Gujranwala", "Zhengzhou",
            "Nizhniy Novgorod", "Fukuoka", "Vadodara", "Multan", "Kawasaki", "Agra", "Hyderabad", "Changsha", "Yekaterinburg", "Yerevan",
            "Datong", "Amman", "Anshan", "Baku", "Hangzhou", "Tabriz", "Shijiazhuang", "Khulna", "Bursa", "Ujung Pandang",
            "Adana", "Guiyang", "Hong Kong", "Shiraz", "Samara", "Beirut", "Jilin", "Mosul", "Omsk", "Semarang",
            "Phnom Penh", "Hiroshima", "Varanasi", "Urumqi", "Shenzhen", "Kazan", "Irbil", "Nashik", "Mirat", "Peshawar",
            "Ufa", "Chelyabinsk", "Nanchang", "Seongnam", "Almaty", "Kitakyushu", "Mandalay", "Fuzhou", "Taichung", "Basrah",

            "Haora", "Pimpri", "Sendai", "Rostov", "Allahabad", "Perm", "Amritsar", "Visakhapatnam", "Volgograd", "Rajkot",
            "Ahvaz", "Jabalpur", "Koyampattur", "Madurai", "Chiba", "Nanning", "Srinagar", "Voronezh", "Qom", "Xuzhou",
            "Sholapur", "Davao", "Dubai", "Kunming", "Ulsan", "Krasnoyarsk", "Saratov", "Ranchi", "Jodhpur", "Pucheon",
            "Gwalior", "Vijayawada", "Chandigarh", "Suweon", "Guwahati", "Tangshan", "Hamhung", "Luoyang", "Medinah", "Sakai",

            "Wuxi", "Bishkek", "Hubli", "Gaziantep", "Colombo", "Hefei", "Masqat-Matrah", "Shantou", "Kermanshah", "Qiqihar",
            "Benxi", "Suzhou", "Ulaanbaatar", "Bogor", "Tiruchchirappalli", "Thiruvananthapuram", "Suleymaniye", "Mysore", "Liuzhou", "Cebu",
            "Tainan", "Malang", "Tolyatti", "Bandar Lampung", "Homs", "Hohhot", "Johor Bahru", "Navi Mumbai", "Jalandhar", "Xining",
            "Bareli", "Kirkuk", "Kota", "Selam", "Rajshahi", "Baotou", "Ashqabat", "Huangshi", "Konya", "Jerusalem (ISR)",
            "Aligarh", "ad-Dammam", "Chongjin", "Jinzhou", "Ulyanovsk", "Fuxin", "Bhubaneswar", "Kumamoto", "Nampo", "Moradabad",
            "Izhevsk", "Vientiane", "Hegang", "Anyang", "Krasnodar", "Kathmandu", "Gorakhpur", "at-Taif", "Okayama", "Quetta",

            "Raipur", "Cheonju", "Sagamihara", "Yaroslavl", "Handan", "Bhiwandi", "Yingkou", "Kochi (Cochin)", "Khabarovsk", "Vladivostok",
            "Irkutsk", "Funabashi", "Islamabad", "Padang", "Samarinda", "Kaifeng", "Jamshedpur", "Dushanbe", "Hamamatsu", "Cheongju",
            "Barnaul", "Mudanjiang", "Haiphong", "Pekan Baru", "Antalya", "Diyarbakir", "Koyang", "Bhilai", "Ipoh", "Hengyang",
            "Amravati", "Mersin", "Liaoyang", "Baoding", "Anyang", "Novokuznetsk", "Ansan", "Kayseri", "al-Najaf", "Banjarmasin",
            "Kagoshima", "Changzhou", "Bikaner", "Warangal", "Karbala", "Xinxiang", "Surakarta", "Dandong", "Mira Bhayandar", "Lipetsk",
            "Penza", "Higashiosaka", "Ryazan", "Guntur", "Bengbu", "Panchiao", "Orenburg", "Bhavnagar", "Abu Dhabi", "Nasirah",

            "Wuhu", "Jiamusi", "Naberezhnyye Chelny", "Rajshahi", "Tuanmun", "Shatin", "Depok", "Aden", "Hillah", "Zahedan",
            "Pingdingshan", "Hachioji", "Eskisehir", "Tyumen", "Xiangtan", "Sargodha", "Amagasaki", "Durgapur", "Matsudo", "Niigata",
            "Zhuzhou", "Urawa", "Tula", "Balikpapan", "Asansol", "Kolhapur", "Ajmer", "Pontianak", "Kawaguchi", "Denpasar",
            "Shizuoka", "Kemerovo", "Astrakhan", "Changweon", "Himeji", "Tomsk", "Yichang", "Orumiyeh", "Aomen", "Ichikawa",
            "Panzhihua", "Omiya", "Guilin", "Xiangfan", "Ningbo", "Xiamen", "Wenzhou", "Jiaozuo", "Kanazawa", "Yokosuka",

            "Kirov", "Sialkot", "Saharanpur", "Matsuyama", "Cheboksary", "Urfa", "Dehra Dun", "Jamnagar", "Bryansk", "Utsunomiya",
            "Ivanovo", "Tver", "Bhatpara", "Bahawalpur", "Malatya", "Danang", "Sangli-Miraj", "Kozhikkod", "Kursk", "Zhanjiang",
            "Bacolod", "Nanded", "Changzhi", "Ujjain", "Gulbarga", "Pohang", "Nagasaki", "Jambi", "Oita", "Magnitogorsk",
            "Rasht", "Cagayan", "Kaliningrad", "Namangan", "Masan", "Tirunelveli", "Kerman", "Yogyakarta", "Sharjah", "Malegaon",

            "Panjin", "Karaganda", "Hamadan", "Yantai", "Rumadiya", "Akola", "Tanggu", "Belgaum", "Diwaniyah", "Taizz",
            "Haikou", "Mangaluru", "Keelung (Chilung)", "Ladhiqiyah", "Bokaro", "Donghe", "South Dum Dum", "Chungho", "Gaza", "Arak",
            "Udaipur", "Maheshtala", "Manado", "Wakayama", "Hsinchuang", "Jhansi", "Gaya", "Samut Prakan", "Zhangjiakou", "Sanchung",
            "Jammu", "Nizhniy Tagil", "Maanshan", "Hsinchu", "Kwangmyeong", "Hudaydah", "Tabuk", "Fukuyama", "Yangquan", "Shiyan",
            "Iloilo", "Samsun", "Sinuiju", "Liaoyuan", "Jalgaon", "Xianyang", "Samarkand", "Baoji", "Davanagere", "Ulan-Ude",
            "Toyohashi", "al-Kut", "Nagano", "Kollam", "Kuching", "Mawlamyine", "Sochi", "Bien Hoa", "Hamah", "Asahikawa",

            "Iwaki", "Sukkur", "Kurgan", "Qitaihe", "Murmansk", "Dongguan", "Yazd", "Xingtai", "Arhangelsk", "Panihati",
            "Siping", "Shashi", "Tiruppur", "Smolensk", "Narayanganj", "Ardabil", "Andizhan", "Belgorod", "Dhule", "Taoyuan",
            "Tel Aviv-Yafo", "Wonsan", "Bhagalpur", "Stavropol", "Oryol", "Anqing", "Rajpur", "Chungli", "Yangzhou", "Taian",
            "Chimkent", "Kandahar", "Kahramanmaras", "Weifang", "Kaluga", "Mahackala", "Takamatsu", "Vladimir", "Nasirabad", "Fengshan",
            "Erzurum", "Amarah", "Zhenjiang", "Mataram", "Koriyama", "Toyama", "Jingdezhen", "Jinxi", "Guizhong", "Buraydah",
            "Cherepovec", "Jhang", "Thrissur", "Bellary", "Muzaffarnagar", "Korba", "Samarra", "Naha", "Bandar-e Abbas", "Kamarhati",

            "Kochi", "Cirebon", "Rajamahendri", "Zhongshan", "Phyongsong", "Ahmadnagar", "Qazvin", "Vladikavkaz", "Komilla", "Saransk",
            "Taraz (Dzhambul)", "Taipo", "Muzaffarpur", "Qinhuangdao", "Tambov", "Doha", "Patiala", "Quanwan", "Hulan Ergi", "Sanandaj",
            "Luzhou", "Akita", "Chita", "Miyazaki", "Vologda", "Chandrapur", "Kuala Terengganu", "Hakodate", "Silhat", "Shekhupura",
            "Euijeongbu", "Foshan", "Ni Dilli", "Yangjiang", "Nonthaburi"};

    /**
     * Country half of the Asian pair, indexed with the range of asianCities. Entries are used
     * verbatim: getDestination only concatenates them after ", " and never trims or normalizes
     * them, so whatever characters an entry holds, spaces included, reach the caller exactly as
     * written. Index 0 "India" goes with "Mumbai", giving "Mumbai, India".
     */
    public final static String asianCountries[] = {"India", "South Korea", "Indonesia", "Pakistan", "Philippines", "India", "Turkey", "China", "Bangladesh", "Russia",
            "Japan", "Iran", "China", "Thailand", "Pakistan", "Iraq", "India", "Russia", "India", "China",
            "India", "Singapore", "South Korea", "Myanmar", "China", "Saudi Arabia", "India", "Japan", "India", "China",
            "China", "Vietnam", "Turkey", "Indonesia", "China", "Indonesia", "North Korea", "Taiwan", "Saudi Arabia", "China",
            "Japan", "India", "India", "Bangladesh", "South Korea", "India", "South Korea", "India", "Turkey", "China",
            "China", "Japan", "India", "Pakistan", "Uzbekistan", "Afghanistan", "India", "Indonesia", "Iran", "China",

            "Syria", "China", "China", "Syria", "China", "Japan", "China", "China", "Yemen", "India",
            "Pakistan", "Saudi Arabia", "Taiwan", "Japan", "Japan", "Indonesia", "India", "China", "Malaysia", "China",
            "India", "India", "Russia", "South Korea", "China", "Vietnam", "South Korea", "Iran", "Pakistan", "China",
            "Russia", "Japan", "India", "Pakistan", "Japan", "India", "Pakistan", "China", "Russia", "Armenia",
            "China", "Jordan", "China", "Azerbaijan", "China", "Iran", "China", "Bangladesh", "Turkey", "Indonesia",
            "Turkey", "China", "China", "Iran", "Russia", "Lebanon", "China", "Iraq", "Russia", "Indonesia",
            "Cambodia", "Japan", "India", "China", "China", "Russia", "Iraq", "India", "India", "Pakistan",

            "Russia", "Russia", "China", "South Korea", "Kazakhstan", "Japan", "Myanmar ", "China", "Taiwan", "Iraq",
            "India", "India", "Japan", "Russia", "India", "Russia", "India", "India", "Russia", "India",
            "Iran", "India", "India", "India", "Japan", "China", "India", "Russia", "Iran", "China",
            "India", "Philippines", "United Arab Emirates", "China", "South Korea", "Russia", "Russia", "India", "India", "South Korea",

            "India", "India", "India", "South Korea", "India", "China", "North Korea", "China", "Saudi Arabia", "Japan", "China",
            "Kyrgyzstan", "India", "Turkey", "Sri Lanka", "China", "Oman", "China", "Iran", "China", "China",
            "China", "Mongolia", "Indonesia", "India", "India", "Iraq", "India", "China", "Philippines", "Taiwan",
            "Indonesia", "Russia", "Indonesia", "Syria", "China", "Malaysia", "India", "India", "China", "India",

            "Iraq", "India", "India", "Bangladesh", "China", "Turkm\u017dnistan", "China", "Turkey", "Israel", "India",
            "Saudi Arabia", "North Korea", "China", "Russia", "China", "India", "Japan", "North Korea", "India", "Russia",
            "Laos", "China", "South Korea", "Russia", "Nepal", "India", "Saudi Arabia", "Japan", "Pakistan", "India",

            "South Korea", "Japan", "Russia", "China", "India", "China", "India", "Russia", "Russia", "Russia",
            "Japan", "Pakistan", "Indonesia", "Indonesia", "China", "India", "Tajikistan", "Japan", "South Korea", "Russia",
            "China", "Vietnam", "Indonesia", "Turkey", "Turkey", "South Korea", "India", "Malaysia", "China", "India",

            "Turkey", "China", "China", "China", "Russia", "South Korea", "Turkey", "Iraq", "Indonesia", "Japan",
            "China", "India", "India", "Iraq", "China", "Indonesia", "China", "India", "Russia", "Russia",
            "Japan", "Russia", "India", "China", "Taiwan", "Russia", "India", "United Arab Emirates", "Iraq", "China",

            "China", "Russia", "Bangladesh", "China", "China", "Indonesia", "Yemen", "Iraq", "Iran", "China",
            "Japan", "Turkey", "Russia", "China", "Pakistan", "Japan", "India", "Japan", "Japan", "China",
            "Japan", "Russia", "Indonesia", "India", "India", "India", "Indonesia", "Japan", "Indonesia", "Japan",

            "Russia", "Russia", "South Korea", "Japan", "Russia", "China", "Iran", "China", "Japan", "China",
            "Japan", "China", "China", "China", "China", "China", "China", "Japan", "Japan", "Russia", "Pakistan",
            "India", "Japan", "Russia", "Turkey", "India", "India", "Russia", "Japan", "Russia", "Russia",

            "India", "Pakistan", "Turkey", "Vietnam", "India", "India", "Russia", "China", "Philippines", "India",
            "China", "India", "India", "South Korea", "Japan", "Indonesia", "Japan", "Russia", "Iran", "Philippines",

            "Russia", "Uzbekistan", "South Korea", "India", "Iran", "Indonesia", "United Arab Emirates", "India", "China", "Kazakhstan",
            "Iran", "China", "Iraq", "India", "China", "India", "Iraq", "Yemen", "China", "India",

            "Taiwan", "Syria", "India", "China", "India", "Taiwan", "Palestine", "Iran", "India", "India",
            "Indonesia", "Japan", "Taiwan", "India", "India", "Thailand", "China", "Taiwan", "India", "Russia",

            "China", "Taiwan", "South Korea", "Yemen", "Saudi Arabia", "Japan", "China", "China", "Philippines", "Turkey",
            "North Korea", "China", "India", "China", "Uzbekistan", "China", "India", "Russia", "Japan", "Iraq",

            "Japan", "India", "Malaysia", "Myanmar (Burma)", "Russia", "Vietnam", "Syria", "Japan", "Japan", "Pakistan",
            "Russia", "China", "Russia", "China", "Iran", "China", "Russia", "India", "China", "China",

            "India", "Russia", "Bangladesh", "Iran", "Uzbekistan", "Russia", "India", "Taiwan", "Israel", "North Korea",
            "India", "Russia", "Russia", "China", "India", "Taiwan", "China", "China", "Kazakhstan", "Afghanistan",

            "Turkey", "China", "Russia", "Russia", "Japan", "Russia", "Bangladesh", "Taiwan", "Turkey", "Iraq",
            "China", "Indonesia", "Japan", "Japan", "China", "China", "China", "Saudi Arabia", "Russia", "Pakistan",

            "India", "India", "India", "India", "Iraq", "Japan", "Iran", "India", "Japan", "Indonesia",
            "India", "China", "North Korea", "India", "Iran", "Russia", "Bangladesh", "Russia", "Kazakhstan", "China",

            "India", "China", "Russia", "Qatar", "India", "China", "China", "Iran", "China", "Japan",
            "Russia", "Japan", "Russia", "India", "Malaysia", "Japan", "Bangladesh", "Pakistan", "South Korea", "China",
            "India", "China", "Thailand"};

    public final static String africanCities[] = {"Lagos", "Cairo", "Kinshasa", "Alexandria", "Casablanca", "Abidjan", "Kano", "Ibadan", "Cape Town", "Addis Ababa",
            "Giza", "Nairobi", "Dar es Salaam", "Dakar", "Durban", "Luanda", "Tripoli", "Harare", "Algiers", "Omdurman",
            "Johannesburg", "Accra", "Rabat", "Conakry", "Kaduna", "Khartoum", "Douala", "Pretoria", "Soweto", "Lusaka",
            "Mogadishu", "Brazzaville", "Yaound\u017d", "Maputo", "Lubumbashi", "Port Harcourt", "Benin", "Freetown", "Subra al-Haymah", "Maiduguri",
            "Kampala", "Bulawayo", "Fez", "Bamako", "Mbuji-Mayi", "Zaria", "Antananarivo", "Ouagadougou", "Port Elizabeth", "Kolwezi",

            "Aba", "Cotonou", "Ilorin", "Marrakech", "Jos", "Oran", "Benghazi", "Ogbomosho", "Mombasa", "Tunis",
            "Lome", "Bangui", "Niamey", "Kumasi", "Oyo", "Agadir", "N'Djamena", "Enugu", "Tangiers", "Meknes",
            "Monrovia", "Libreville", "Kananga", "Port Said", "Blantyre", "Bouak\u017d", "Abeokuta", "Pointe Noire", "Djibouti", "Constantine",

            "Kisangani", "Onitsha", "Warri", "Sokoto", "Lilongwe", "Matola", "Suez", "El Mahalla el Kubra", "Beira", "Okene",
            "Calabar", "Nouakchott", "Tanta", "Mansura", "Oshogbo", "Pietermaritzburg", "Luxor", "Benoni", "Port Sudan", "Asyut",
            "Asmara", "Katsina", "Vereeniging", "Likasi", "Bloemfontein"};

    /**
     * Country half of the African pair. Country names are plain strings with no grouping, so
     * "Congo" and "Democratic Republic of the Congo" are distinct values, and so are any two
     * spellings of one country. Code that groups or filters destinations by country compares these
     * exact texts. As with the other pairs, this array must stay aligned entry for entry with
     * africanCities.
     */
    public final static String africanCountries[] = {"Nigeria", "Egypt", "Democratic Republic of the Congo", "Egypt", "Morocco", "Ivory Coast", "Nigeria", "Nigeria", "South Africa", "Ethiopia",
            "Egypt", "Kenya", "Tanzania", "Senegal", "South Africa", "Angola", "Libya", "Zimbabwe", "Algeria", "Sudan",
            "South Africa", "Ghana", "Morocco", "Guinea", "Nigeria", "Sudan", "Cameroon", "South Africa", "South Africa", "Zambia",
            "Somalia", "Congo", "Cameroon", "Mozambique", "Democratic Republic of the Congo", "Nigeria", "Nigeria", "Sierra Leone", "Egypt", "Nigeria",
            "Uganda", "Zimbabwe", "Morocco", "Mali", "Democratic Republic of the Congo", "Nigeria", "Madagascar", "Burkina Faso", "South Africa", "Democratic Republic of the Congo",

            "Nigeria", "Benin", "Nigeria", "Morocco", "Nigeria", "Algeria", "Libya", "Nigeria", "Kenya", "Tunisia",
            "Togo", "Central African Republic", "Niger", "Ghana", "Nigeria", "Morocco", "Chad", "Nigeria", "Morocco", "Morocco",
            "Liberia", "Gabon", "Democratic Republic of the Congo", "Egypt", "Malawi", "Ivory Coast", "Nigeria", "Congo", "Djibouti", "Algeria",

            "Democratic Republic of the Congo", "Nigeria", "Nigeria", "Nigeria", "Malawi", "Mozambique", "Egypt", "Egypt", "Mozambique", "Nigeria",
            "Nigeria", "Mauritania", "Egypt", "Egypt", "Nigeria", "South Africa", "Egypt", "South Africa", "Sudan", "Egypt",
            "Eritrea", "Nigeria", "South Africa", "Democratic Republic of the Congo", "South Africa"};

    /**
     *   Getting city, country destination
     * @return destination consist of city name + country name
     */
    public static String getDestination() {

        // Declared without a value. Java's definite-assignment rule then requires every path
        // through the switch below, default included, to assign destination before the return.
        // Without the default branch the return line would not compile, because a switch on an int
        // is not known to cover every value.
        String destination;
        // A new Random is created on every call with the default constructor, so no seed can be
        // passed in and results cannot be repeated. This instance is used only for the continent
        // draw. Each case below builds yet another Random for the city draw instead of reusing
        // this one. Each draw is still uniform over its range, so the odds worked out on the
        // arrays hold either way.
        Random generator = new Random();
        // nextInt(6) returns a value from 0 to 5 inclusive with equal chance, one value per case
        // label, so each continent is picked on about one call in six. The chance does not depend
        // on how many cities a continent lists. If 6 is changed without adding or removing a
        // matching case, the extra or missing values shift the odds: for instance, nextInt(7)
        // would send value 6 to default and give Oceania two sevenths.
        int continent = generator.nextInt(6);
        // The only place that maps numbers to continents is the set of case labels: 0 North
        // America, 1 South America, 2 Europe, 3 Africa, 4 Asia, 5 Oceania. Reordering the labels
        // keeps each continent at one sixth but changes which value picks which continent. That
        // matters only to code that controls the Random's output.
        switch (continent) {
            // North America, reached when the continent draw is 0. Each of its entries has chance
            // 1/6 divided by the length of northAmericanCities per call, which is lower per entry
            // than for the short lists because this one is long.
            case 0:
                // nextInt(n) returns 0 to n-1, so the index always falls inside
                // northAmericanCities. The bound comes from the city array alone; the country
                // lookup below relies on the country array being at least as long. If the city
                // array were ever emptied, nextInt(0) would throw IllegalArgumentException and
                // getDestination would fail rather than return.
                int northAmericanCity = new Random().nextInt(northAmericanCities.length);
                // The same index reads both arrays, which is what keeps a city with its own
                // country. For example, a draw of 3 reads "Chicago" and "United States" and yields
                // "Chicago, United States". The separator is always a comma followed by one space.
                destination = northAmericanCities[northAmericanCity] + ", " + northAmericanCountries[northAmericanCity];
                // Each break ends its branch. Without this one, control would fall into case 1,
                // which would overwrite destination with a South American pick, so a North
                // American result could never be returned.
                break;
            // South America, reached when the continent draw is 1; each entry there has chance 1/6
            // divided by the length of southAmericanCities.
            case 1:
                // The index range comes from southAmericanCities.length only, so the country array
                // has to be at least as long. An empty city array would make nextInt throw
                // IllegalArgumentException.
                int southAmericanCity = new Random().nextInt(southAmericanCities.length);
                // Positional pairing again. For example, a draw of 0 builds "Buenos Aires" + ", "
                // + "Argentina" = "Buenos Aires, Argentina", and a draw of 5 gives "Santiago,
                // Chile".
                destination = southAmericanCities[southAmericanCity] + ", " + southAmericanCountries[southAmericanCity];
                // Stops fall-through into the Europe branch, which would otherwise replace this
                // result.
                break;
            // Europe, reached when the continent draw is 2. It is one of the two longest lists, so
            // each European entry has a small chance per call. A name listed twice, such as
            // "Brest", has twice the chance within the list.
            case 2:
                // The index lies within 0 to europeCities.length - 1. europeCountries is read at
                // that same index, so it needs at least as many entries as europeCities.
                int europeCity = new Random().nextInt(europeCities.length);
                // A draw of 0 gives "Moscow" + ", " + "Russia" = "Moscow, Russia", and a draw of 1
                // gives "London, United Kingdom". "Moscow, Russia" can also come from case 4,
                // since the Asian pair holds the same city and country at index 9.
                destination = europeCities[europeCity] + ", " + europeCountries[europeCity];
                // Ends the Europe branch so that the Africa branch below does not run and
                // overwrite the European pick.
                break;
            // Africa, reached when the continent draw is 3. It has a medium-length list, so each
            // African entry is more likely than a European or Asian one but less likely than an
            // Oceania one.
            case 3:
                // The index covers every position of africanCities and only those. Any change to
                // that array's length changes both the range of this draw and the per-entry odds.
                int africanCity = new Random().nextInt(africanCities.length);
                // For example, a draw of 1 reads "Cairo" and "Egypt" and returns "Cairo, Egypt"; a
                // draw of 2 yields "Kinshasa, Democratic Republic of the Congo".
                destination = africanCities[africanCity] + ", " + africanCountries[africanCity];
                // Prevents falling through into the Asia branch, whose assignment would otherwise
                // replace the African result.
                break;
            // Asia, reached when the continent draw is 4. Its list is long and shares several
            // names with europeCities, so a few "city, Russia" strings can be produced by both
            // this branch and case 2.
            case 4:
                // The index ranges over asianCities.length. asianCountries is indexed with it
                // unchanged, so both arrays must stay aligned entry for entry and the country
                // array must not be shorter.
                int asianCity = new Random().nextInt(asianCities.length);
                // A draw of 10 yields "Tokyo, Japan", and a draw of 0 yields "Mumbai, India". Each
                // half is copied as stored, with only ", " added between them.
                destination = asianCities[asianCity] + ", " + asianCountries[asianCity];
                // Ends the Asia branch so that control does not reach case 5 and replace the Asian
                // pick with an Oceania one.
                break;
            // Oceania, reached when the continent draw is 5. With only 23 cities, each entry has
            // chance 1/6 × 1/23 = 1/138 per call, the highest per-entry chance of any list.
            case 5:
                // nextInt(23) under the current array gives 0 to 22, so the lookup stays within
                // oceaniaCities and within oceaniaCountries, which holds at least as many entries.
                int oceaniaCity = new Random().nextInt(oceaniaCities.length);
                // A draw of 6 yields "Auckland, New Zealand", a draw of 0 yields "Sydney,
                // Australia", and a draw of 14 yields "Suva, Fiji".
                destination = oceaniaCities[oceaniaCity] + ", " + oceaniaCountries[oceaniaCity];
                // The last explicit branch. Its break skips default, so default never runs after
                // this case.
                break;
            // Needed for the definite assignment of destination, since Java does not treat the six
            // int labels as covering every value. It runs only if the continent value is outside 0
            // to 5, which nextInt(6) never returns. It makes the same kind of Oceania pick as case
            // 5.
            default:
                // Uses its own fresh Random and the Oceania city array's length as the bound,
                // exactly as case 5 does, so any value that reached this branch would give the
                // same odds as an Oceania draw.
                int city = new Random().nextInt(oceaniaCities.length);
                // Builds the string in the same "city, country" form as every other branch, so
                // callers see no difference between a result from here and one from case 5.
                destination = oceaniaCities[city] + ", " + oceaniaCountries[city];
                // This final break has no following case to guard against. The switch simply ends
                // here, and control moves on to the return.
                break;
        }

        // Returns the string built by whichever branch ran. The result is never null, because Java
        // string concatenation always yields a String. Even a null array element would appear as
        // the text "null" rather than cause an exception. Each call is independent of earlier
        // calls, so the same destination can come up twice in a row.
        return destination;
    }
}
